/*
 * Defines the fixed palette for the popup's light and dark themes, one colour per role; every
 * value uses alpha 0xFF, so all are opaque.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

/**
 * primary and onPrimary are identical in the light and dark sets.
 */
internal val md_theme_light_primary = Color(0xFFFABB22)
internal val md_theme_light_onPrimary = Color(0xFF000000)
internal val md_theme_light_secondary = Color(0xFFFFFFFF)
internal val md_theme_light_onSecondary = Color(0xFF000000)
internal val md_theme_light_background = Color(0xFFFFFFFF)
internal val md_theme_light_onBackground = Color(0xFF000000)
internal val md_theme_light_surface = Color(0xFFFFFFFF)
internal val md_theme_light_onSurface = Color(0xFF000000)
internal val md_theme_light_divider = Color(0xFFEAEAEA)
/**
 * In light mode the hyperlink is mid grey, set apart from the black onSurface text.
 */
internal val md_theme_light_hyperlink = Color(0xFF666666)
internal val md_theme_dark_primary = Color(0xFFFABB22)
internal val md_theme_dark_onPrimary = Color(0xFF000000)
internal val md_theme_dark_secondary = Color(0xFF3D3D3D)
internal val md_theme_dark_onSecondary = Color(0xFFFFFFFF)
internal val md_theme_dark_background = Color(0xFF333333)
internal val md_theme_dark_onBackground = Color(0xFFFFFFFF)
internal val md_theme_dark_surface = Color(0xFF333333)
internal val md_theme_dark_onSurface = Color(0xFFFFFFFF)
/**
 * In dark mode the divider and hyperlink are both white, the same as onSurface.
 */
internal val md_theme_dark_divider = Color(0xFFFFFFFF)
internal val md_theme_dark_hyperlink = Color(0xFFFFFFFF)
