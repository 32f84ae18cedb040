/*
 * Builds the destination's theme data from the host's dark-mode flag, fonts and brand colours, and
 * then installs it. ThemeProvider derives the colours and text styles. Theme puts them, together
 * with the host's icons, strings and spacing, into composition locals under a Material theme.
 * Screens then read these locals rather than Material's own values.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalAmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.VideoDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.VideoDestinationTypography

/**
 * isDarkMode selects Material's dark or light scheme in Theme; colors and typography hold the
 * destination's own values.
 */
data class VideoDestinationThemeData(val isDarkMode: Boolean, val colors: VideoDestinationColors, val typography: VideoDestinationTypography)

object ThemeProvider {
    /** Light or dark colours with the host's brand colour on the toolbar, and its fonts (system ones when unset). */
    fun createThemeData(
        isDarkMode: Boolean,
        titleFont: FontFamily?,
        textFont: FontFamily?,
        primaryColor: Color?,
        secondaryColor: Color?,
    ): VideoDestinationThemeData {
        // Background and text colours are fixed for each mode; only the toolbar and the duration
        // label take the host's colours.
        val background = if (isDarkMode) Color(0xFF121212) else Color.White
        val text = if (isDarkMode) Color.White else Color(0xFF1A1A1A)
        val toolbar = primaryColor ?: background
        // Toolbar icons are black on light toolbars and white on dark ones, judged by the weighted
        // luminance of the channels. White (1,1,1) scores 1.0 and gets black icons; pure red
        // scores 0.299 and gets white ones.
        val toolbarTint = if (0.299f * toolbar.red + 0.587f * toolbar.green + 0.114f * toolbar.blue > 0.5f) Color.Black else Color.White
        // A null font family leaves fontFamily unset, so the text falls back to the default
        // family; every title style is bold.
        val title = TextStyle(fontFamily = titleFont, fontWeight = FontWeight.Bold)
        val body = TextStyle(fontFamily = textFont)
        // The divider is the text colour at 12% alpha. The duration label background is the
        // secondary colour, or black when that is absent, at 70% alpha under white text.
        return VideoDestinationThemeData(
            isDarkMode,
            VideoDestinationColors(
                divider = text.copy(alpha = 0.12f),
                titleText = text,
                durationLabelBackground = (secondaryColor ?: Color.Black).copy(alpha = 0.7f),
                durationLabelText = Color.White,
                toolbarBackground = toolbar,
                toolbarIconTint = toolbarTint,
                background = background,
            ),
            VideoDestinationTypography(
                podcastShowTitle = title.copy(fontSize = 14.sp, lineHeight = 18.sp),
                podcastShowSubtitle = body.copy(fontSize = 12.sp, lineHeight = 16.sp),
                videoTileTitle = title.copy(fontSize = 14.sp),
                videoTileDescription = body.copy(fontSize = 12.sp),
                videoDuration = body.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium),
                nowPlaying = body.copy(fontSize = 11.sp, fontWeight = FontWeight.Bold),
                toolbar = title.copy(fontSize = 18.sp),
            ),
        )
    }
}

@Composable
fun Theme(
    themeData: VideoDestinationThemeData,
    stringProvider: StringProvider,
    destinationIcons: VideoDestinationIcons,
    spacingProvider: AmaliaPlatformSpacing,
    content: @Composable () -> Unit,
) {
    // Only the colour scheme is chosen here; Material's typography and shapes stay at their
    // defaults.
    MaterialTheme(colorScheme = if (themeData.isDarkMode) darkColorScheme() else lightColorScheme()) {
        // Content is composed inside these providers, so everything under Theme sees this theme's
        // colours, styles, icons, strings and spacing.
        CompositionLocalProvider(
            LocalVideoDestinationColors provides themeData.colors,
            LocalVideoDestinationTypography provides themeData.typography,
            LocalVideoDestinationIcons provides destinationIcons,
            LocalStringProvider provides stringProvider,
            LocalAmaliaPlatformSpacing provides spacingProvider,
            content = content,
        )
    }
}
