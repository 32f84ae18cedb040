/*
 * Wraps whichever BookmarkManager the caller supplies in a new BookmarkState on each call.
 */
package app.di;

import app.bookmarks.BookmarkManager;
import app.bookmarkstate.BookmarkState;

public final class BookmarkStateFactory {

    public static BookmarkState provide(BookmarkManager bookmarkManager) {
        return new BookmarkState(bookmarkManager);
    }
}
