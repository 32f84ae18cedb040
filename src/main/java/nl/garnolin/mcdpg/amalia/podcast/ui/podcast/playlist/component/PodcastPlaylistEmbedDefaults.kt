package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Holding specific default podcast playlist embed
 * values are held as constants and annotated accordingly.
 */
internal object PodcastPlaylistEmbedDefaults {

    /**
     * number of podcast episodes to show in skeleton
     */
    @VisibleForTesting
    internal const val SKELETON_ITEM_COUNT: Int = 4

    /**
     * Marked Stable so Compose can rely on it not changing. The hex ARGB literal is why
     * MagicNumber is suppressed.
     */
    @Stable
    @Suppress("MagicNumber")
    val backgroundColor: Color = Color(0xFF232426)
}
