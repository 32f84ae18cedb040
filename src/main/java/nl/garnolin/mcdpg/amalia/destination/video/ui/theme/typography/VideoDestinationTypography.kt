/*
 * Holds the destination's text styles, read through a composition local that Theme fills in.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

data class VideoDestinationTypography(
    val podcastShowTitle: TextStyle,
    val podcastShowSubtitle: TextStyle,
    val videoTileTitle: TextStyle,
    val videoTileDescription: TextStyle,
    val videoDuration: TextStyle,
    val nowPlaying: TextStyle,
    val toolbar: TextStyle,
)

val LocalVideoDestinationTypography = staticCompositionLocalOf {
    /**
     * Without a Theme, every role gets the same plain TextStyle.
     */
    TextStyle().let { VideoDestinationTypography(it, it, it, it, it, it, it) }
}
