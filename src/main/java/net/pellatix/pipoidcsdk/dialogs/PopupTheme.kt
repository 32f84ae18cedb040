/*
 * Supplies the popup's colours: PopupTheme picks light or dark Material Colors plus a matching
 * ExtendedColors pair for divider and hyperLink. It publishes that pair through
 * LocalExtendedColors and wraps the content in MaterialTheme. Composables inside read standard
 * colours from MaterialTheme.colors and the extra pair through the PopupTheme object. The private
 * functions build MultipleSessionsPopup with sample sessions for dark, light and no-drawable
 * cases.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.ui.Appearance

object PopupTheme {
    /**
     * Resolves to the ExtendedColors from the nearest enclosing PopupTheme, so it can only be read
     * during composition.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}

private val lightColors: Colors = lightColors(
    primary = md_theme_light_primary,
    secondary = md_theme_light_secondary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    onPrimary = md_theme_light_onPrimary,
    onSecondary = md_theme_light_onSecondary,
    onBackground = md_theme_light_onBackground,
    onSurface = md_theme_light_onSurface
)

private val darkColors: Colors = darkColors(
    primary = md_theme_dark_primary,
    secondary = md_theme_dark_secondary,
    background = md_theme_dark_background,
    surface = md_theme_dark_surface,
    onPrimary = md_theme_dark_onPrimary,
    onSecondary = md_theme_dark_onSecondary,
    onBackground = md_theme_dark_onBackground,
    onSurface = md_theme_dark_onSurface
)

@Composable
private fun DarkPreview() {
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
        ),
        Appearance.DARK,
        "news.example",
        R.drawable.dpg_account,
    )
}

@Composable
private fun LightPreview() {
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
        ),
        Appearance.LIGHT,
        "news.example",
        R.drawable.dpg_account,

    )
}

@Composable
private fun NoLogoPreview() {
    // Same as LightPreview, but with null in place of the drawable id.
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
        ),
        Appearance.LIGHT,
        "news.example",
        null,
    )
}

@Composable
internal fun PopupTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // darkTheme defaults to false, so a plain PopupTheme { } call gets the light scheme.
    val colors = if (!darkTheme) lightColors else darkColors
    val extendedColors = if (!darkTheme) ExtendedColors(
        divider = md_theme_light_divider,
        hyperLink = md_theme_light_hyperlink,
    ) else ExtendedColors(
        divider = md_theme_dark_divider,
        hyperLink = md_theme_dark_hyperlink,
    )
    // The extended pair is provided around MaterialTheme, so content sees divider and hyperLink
    // alongside MaterialTheme.colors.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        MaterialTheme(
            colors = colors,
            content = content
        )
    }
}

/**
 * With staticCompositionLocalOf, a change in the provided value recomposes the whole provided
 * subtree rather than tracking individual readers. The default holds the dark divider and
 * hyperlink colours, so a read outside any PopupTheme gets dark values even under a light
 * MaterialTheme.
 */
internal val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        divider = md_theme_dark_divider,
        hyperLink = md_theme_dark_hyperlink,
        )
}
