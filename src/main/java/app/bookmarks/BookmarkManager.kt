package app.bookmarks

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The articles the user bookmarked in this session, newest first. */
class BookmarkManager {
    private val _bookmarks = MutableStateFlow<List<String>>(emptyList())
    val bookmarks: StateFlow<List<String>> = _bookmarks

    fun isBookmarked(articleId: String): Boolean = articleId in _bookmarks.value

    /** Adds or removes the bookmark; returns whether the article is bookmarked afterwards. */
    fun toggle(articleId: String): Boolean {
        val now = !isBookmarked(articleId)
        _bookmarks.value = if (now) listOf(articleId) + _bookmarks.value else _bookmarks.value - articleId
        return now
    }
}
