/*
 * Wraps games screens in their theme. It picks a Material colour scheme from the theme data's
 * colours and provides the theme data, strings and spacing as composition locals.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.luminance
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalAmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

/** Provides the games theme data, the SDK's texts and the host's spacing to [content]. */
@Composable
fun Theme(themeData: ThemeData, strings: StringProvider, spacing: AmaliaPlatformSpacing, content: @Composable () -> Unit) {
    val colors = themeData.material.colors
    // Uses the dark scheme when the background's luminance is below 0.5, so the choice follows the
    // colour itself rather than a dark flag. White (1.0) gives light, and so does exactly 0.5.
    // Only primary, background and surface are set; the rest keep Material's defaults.
    val scheme = if (colors.background.luminance() < 0.5f) {
        darkColorScheme(primary = colors.primary, background = colors.background, surface = colors.background)
    } else {
        lightColorScheme(primary = colors.primary, background = colors.background, surface = colors.background)
    }
    CompositionLocalProvider(
        LocalThemeData provides themeData,
        LocalStringProvider provides strings,
        LocalAmaliaPlatformSpacing provides spacing,
    ) {
        // Placed inside the providers, so content sees both the locals and the scheme.
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
