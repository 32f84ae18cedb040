package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Holding specific default podcast playlist embed header values.
 */
internal object PodcastPlaylistEmbedHeaderDefaults {

    /**
     * background color of the image composable.
     */
    @Stable
    @Suppress("MagicNumber")
    val imageBackgroundColor: Color = Color(0x20000000)
}
