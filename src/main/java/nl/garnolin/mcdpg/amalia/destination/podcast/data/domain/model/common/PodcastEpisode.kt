package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

/** One episode as the podcast destination shows it; [durationMillis] in milliseconds. */
data class PodcastEpisode(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val durationMillis: Long,
    val shareUrl: String?,
    val isBookmarked: Boolean,
    val showDescription: Boolean,
    val isAvailable: Boolean,
    val usage: Usage,
) {
    enum class Usage { BOOKMARK, CONTINUE_LISTENING, MISC }
}
