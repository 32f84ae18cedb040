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
    /** The shape the server's episode teasers come in; the display texts and numbering are not shown here. */
    constructor(
        trailerId: String, title: String, displayTitle: String, displaySubtitle: String, description: String,
        season: Int?, episodeNumber: Int?, duration: Long?, publicationDate: Long, position: Long,
        danglingBookmark: Boolean, danglingFavourite: Boolean, isAvailable: Boolean, usage: Usage, imageUrl: String?,
    ) : this(trailerId, title, description, imageUrl.orEmpty(), duration ?: 0L, null, danglingBookmark, description.isNotEmpty(), isAvailable, usage)

    enum class Usage { BOOKMARK, CONTINUE_LISTENING, MISC }
}
