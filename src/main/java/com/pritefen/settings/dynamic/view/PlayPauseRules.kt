package com.pritefen.settings.dynamic.view

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.FragmentInjectorComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of ZalbeNorFragment: injects it from the app's graph when it is attached, as Hilt's base does. */
abstract class PlayPauseRules : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectorComponent).injectZalbeNorFragment(this as ZalbeNorFragment)
    }
}
