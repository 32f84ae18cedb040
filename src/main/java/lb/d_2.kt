/*
 * A ViewModel that only holds the BookmarkManager it is given.
 */
package lb

import androidx.lifecycle.ViewModel
import app.bookmarks.BookmarkManager

class d_2(val bookmarkManager: BookmarkManager) : ViewModel()
