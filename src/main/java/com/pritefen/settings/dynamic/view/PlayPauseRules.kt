package com.pritefen.settings.dynamic.view

import android.content.Context
import androidx.fragment.app.Fragment
import app.auth.SessionStore

/** Base of ZalbeNorFragment: gives it its members when it is attached. */
open class PlayPauseRules : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this is ZalbeNorFragment) logoutUseCase = SessionStore(context)
    }
}
