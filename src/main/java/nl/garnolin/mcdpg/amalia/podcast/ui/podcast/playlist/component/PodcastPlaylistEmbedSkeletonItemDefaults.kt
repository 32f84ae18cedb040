/*
 * Exposes a single fixed, fully opaque color as a shared default value.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

object PodcastPlaylistEmbedSkeletonItemDefaults {
    val color: Color = Color(0xFF3A3B3D)
}
