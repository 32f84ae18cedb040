/*
 * Text style bundles of color, font family, weight, size, line height and link styling. HtmlText
 * reads the public values, while the hover, active and decoration link values stay private.
 */
package app.premium

import androidx.compose.ui.unit.TextUnit
import designtokens.ColorTokens
import designtokens.TextStyleTokens

sealed class TextStyle(
    val color: Int,
    val fontFamily: String,
    val fontWeight: String,
    val fontSize: TextUnit,
    val lineHeightMultiplier: Float,
    val linkDefaultColor: Int,
    private val linkHoverColor: Int,
    private val linkActiveColor: Int,
    private val linkTextDecoration: String,
) {
    /**
     * The single default style is built from ColorTokens and TextStyleTokens when the object is
     * first used.
     */
    object DefaultTextStyle : TextStyle(
        ColorTokens.textDefault,
        TextStyleTokens.fontFamily(),
        TextStyleTokens.fontWeight(),
        TextStyleTokens.fontSize(),
        TextStyleTokens.lineHeightMultiplier(),
        ColorTokens.linkDefault,
        ColorTokens.linkHover,
        ColorTokens.linkActive,
        TextStyleTokens.linkTextDecoration(),
    )
}
