/*
 * Holds the destination's colour roles, with a fallback used wherever no Theme provides them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class VideoDestinationColors(
    val divider: Color,
    val titleText: Color,
    val durationLabelBackground: Color,
    val durationLabelText: Color,
    val toolbarBackground: Color,
    val toolbarIconTint: Color,
    val background: Color,
)

val LocalVideoDestinationColors = staticCompositionLocalOf {
    /**
     * The values are positional, in declared order: grey divider, black titles, black label with
     * white text, white toolbar with black icons, and white background.
     */
    VideoDestinationColors(Color.LightGray, Color.Black, Color.Black, Color.White, Color.White, Color.Black, Color.White)
}
