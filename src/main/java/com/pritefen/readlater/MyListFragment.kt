/*
 * A fragment that injects its bookmark manager from the app's fragment component when it is
 * attached, and has no other behaviour.
 */
package com.pritefen.readlater

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.FragmentInjectorComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.bookmarks.BookmarkManager
import javax.inject.Inject

class MyListFragment : Fragment() {
    @Inject
    lateinit var bookmarkManager: BookmarkManager

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach, so bookmarkManager is set from onAttach on; reading
        // it before then throws, since it is lateinit.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectorComponent).injectMyListFragment(this)
    }
}
