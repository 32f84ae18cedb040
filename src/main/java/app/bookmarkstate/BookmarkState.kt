package app.bookmarkstate

import app.bookmarks.BookmarkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The bookmark state of one article at a time, as a screen shows it. */
class BookmarkState(private val bookmarkManager: BookmarkManager) {
    fun isBookmarked(articleId: String): Flow<Boolean> =
        bookmarkManager.bookmarks.map { articleId in it }.distinctUntilChanged()

    fun toggle(articleId: String): Boolean = bookmarkManager.toggle(articleId)
}
