package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.E_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import b0.r0_2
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
    // progressFraction is passed through without clamping, so any range rule is left to the called
    // bar.
    r0_2.d(
        progressFraction,
        E_2.h(E_2.i(Modifier, 2.dp)),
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
    // Read before PreviewRoot opens, so colours come from the surrounding context rather than from
    // anything PreviewRoot sets.
    val miniplayerTheme = theme.createMiniplayerTheme(f0_2.g().current)

    PreviewRoot(theme) {
        MiniplayerProgressBar(
            indicatorColor = miniplayerTheme.colors.progressIndicator,
            trackColor = miniplayerTheme.colors.progressTrack,
            progressFraction = 0.7f,
        )
    }
}
