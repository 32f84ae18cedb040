/*
 * Writes the given BookmarkManager into MyListFragment's bookmarkManager field, replacing any
 * earlier one.
 */
package app.mylist;

import com.pritefen.readlater.MyListFragment;
import app.bookmarks.BookmarkManager;

public final class MyListFragmentInjector {

    public static void injectBookmarkManager(MyListFragment instance, BookmarkManager value) {
        instance.bookmarkManager = value;
    }
}
