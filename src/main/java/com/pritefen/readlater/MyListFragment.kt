package com.pritefen.readlater

import androidx.fragment.app.Fragment
import app.bookmarks.BookmarkManager
import javax.inject.Inject

class MyListFragment : Fragment() {
    @Inject
    lateinit var bookmarkManager: BookmarkManager
}
