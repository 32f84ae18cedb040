/*
 * Horizontal alignment choices, which HtmlText maps to START, END and CENTER gravity.
 */
package app.premium

enum class TextAlignment {
    LEFT, RIGHT, CENTER
}
