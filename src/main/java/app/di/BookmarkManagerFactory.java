/*
 * Creates a new BookmarkManager on each call, with no arguments.
 */
package app.di;

import app.bookmarks.BookmarkManager;

public final class BookmarkManagerFactory {

    public static BookmarkManager provide() {
        return new BookmarkManager();
    }
}
