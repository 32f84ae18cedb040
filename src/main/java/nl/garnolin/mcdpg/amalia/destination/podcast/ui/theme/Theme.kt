/*
 * Builds the destination's colors and typography from a light or dark choice, two optional fonts
 * and brand colors, and hands them, with other locals, to composables through composition.
 * createThemeData derives the text and background colors from the dark flag and picks black or
 * white foregrounds by a weighted luminance of the color they sit on. Theme installs the result
 * together with the premium label style, strings, spacing and format locale.
 * LocalPodcastDestinationTheme's default, a light theme with a black primary color, applies
 * wherever no provider sits above.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalAmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

enum class MCDPGPodcastDestinationThemeType { Light, Dark }

/**
 * Composable because isSystemInDarkTheme reads the current configuration, so it can only be called
 * during composition.
 */
@Composable
fun getSystemThemeType(): MCDPGPodcastDestinationThemeType =
    if (isSystemInDarkTheme()) MCDPGPodcastDestinationThemeType.Dark else MCDPGPodcastDestinationThemeType.Light

data class PodcastDestinationColors(
    val toolbarBackground: Color,
    val toolbarForeground: Color,
    val detailHeaderContent: Color,
    val onDetailHeaderContent: Color,
    val dropdownBackground: Color,
    val bodyText: Color,
    val surface: Color,
    val titleText: Color,
    val background: Color,
)

data class PodcastDestinationTypography(val title: TextStyle, val callToAction: TextStyle, val largeBody: TextStyle)

data class PodcastDestinationThemeData(val colors: PodcastDestinationColors, val typography: PodcastDestinationTypography)

object ThemeProvider {
    /**
     * A null titleFont or bodyFont leaves fontFamily unset in the text styles, so the default font
     * family applies.
     */
    fun createThemeData(
        type: MCDPGPodcastDestinationThemeType,
        titleFont: FontFamily?,
        bodyFont: FontFamily?,
        primary: Color,
        secondary: Color,
    ): PodcastDestinationThemeData {
        val dark = type == MCDPGPodcastDestinationThemeType.Dark
        val background = if (dark) Color(0xFF121212) else Color.White
        val text = if (dark) Color.White else Color(0xFF1A1A1A)
        return PodcastDestinationThemeData(
            PodcastDestinationColors(
                toolbarBackground = primary,
                toolbarForeground = if (primary.luminance() > 0.5f) Color.Black else Color.White,
                detailHeaderContent = text,
                onDetailHeaderContent = if (text.luminance() > 0.5f) Color.Black else Color.White,
                dropdownBackground = if (dark) Color(0xFF2A2A2A) else Color.White,
                bodyText = text.copy(alpha = 0.8f),
                surface = background,
                titleText = text,
                background = background,
            ),
            PodcastDestinationTypography(
                title = TextStyle(fontFamily = titleFont, fontWeight = FontWeight.Bold, fontSize = 16.sp),
                callToAction = TextStyle(fontFamily = bodyFont, fontWeight = FontWeight.Medium, fontSize = 14.sp),
                largeBody = TextStyle(fontFamily = bodyFont, fontSize = 16.sp),
            ),
        )
    }

    /**
     * A weighted sum of the color's red, green and blue components, each from 0 to 1, with no
     * gamma correction. The weights add up to 1, so the result also runs from 0 for black to 1 for
     * white.
     */
    private fun Color.luminance() = 0.299f * red + 0.587f * green + 0.114f * blue
}

/**
 * Static: a new provided value recomposes the whole subtree under the provider rather than only
 * the places that read it.
 */
val LocalPodcastDestinationTheme = staticCompositionLocalOf {
    ThemeProvider.createThemeData(MCDPGPodcastDestinationThemeType.Light, null, null, Color.Black, Color.Black)
}

/** Hands the destination's theme, premium labels, texts, the host's spacing and the format locale to [content]. */
@Composable
fun Theme(
    theme: PodcastDestinationThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    strings: StringProvider,
    spacing: AmaliaPlatformSpacing,
    locale: AmaliaSdkLocale,
    content: @Composable () -> Unit,
) {
    // The when over AmaliaSdkLocale has a branch for NL only. A new locale value would stop this
    // from compiling until it gets a branch.
    CompositionLocalProvider(
        LocalPodcastDestinationTheme provides theme,
        LocalPremiumLabelStyle provides premiumLabelStyle,
        LocalStringProvider provides strings,
        LocalAmaliaPlatformSpacing provides spacing,
        LocalLocaleProvider provides when (locale) { AmaliaSdkLocale.NL -> Locale("nl", "NL") },
        content = content,
    )
}
