package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

/** One episode in a playlist embed. */
data class PodcastPlaylistItemData(val id: String, val title: String, val durationMillis: Long, val isSelected: Boolean)
