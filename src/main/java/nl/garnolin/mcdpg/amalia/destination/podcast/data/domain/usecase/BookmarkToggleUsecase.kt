package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

/** The episodes the listener bookmarked (kept for the app's run). */
class BookmarkToggleUsecase {
    private val bookmarked = mutableSetOf<String>()

    fun addBookmark(episodeId: String) {
        bookmarked += episodeId
    }

    fun removeBookmark(episodeId: String) {
        bookmarked -= episodeId
    }

    fun isBookmarked(episodeId: String): Boolean = episodeId in bookmarked
}
