package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider

@Suppress("MagicNumber")
@Composable
internal fun MiniplayerProgressBar(
    indicatorColor: Color,
    trackColor: Color,
    progressFraction: Float,
) {
    // Positional arguments are progress, modifier, indicator colour and track colour, in that
    // order; a fraction of 0.7 fills 70% of the width.
    LinearProgressIndicator(
        progressFraction,
        Modifier.height(2.dp).fillMaxWidth(),
        indicatorColor,
        trackColor,
    )
}

@Preview
@Suppress("MagicNumber")
@Composable
fun PreviewMiniplayerProgressBar(
    @PreviewParameter(PreviewThemeProvider::class) theme: PreviewTheme,
) {
    // The palette is built from the current context before PreviewRoot, so its progress colours
    // are ready for the bar below.
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)

    PreviewRoot(theme) {
        MiniplayerProgressBar(
            indicatorColor = miniplayerTheme.colors.progressIndicator,
            trackColor = miniplayerTheme.colors.progressTrack,
            progressFraction = 0.7f,
        )
    }
}
