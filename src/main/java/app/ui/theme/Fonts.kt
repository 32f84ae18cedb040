/*
 * Holds the default family from AppFontFamilies as a top-level value.
 */
package app.ui.theme

import app.compose.AppFontFamilies

val appFont = AppFontFamilies.default()
