/*
 * A fragment that has only a SessionStore field. The field is filled in onAttach from its Hilt
 * fragment component, cast to the app's injector interface.
 */
package com.pritefen.mijnomgeving

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.FragmentInjectorComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.auth.SessionStore
import javax.inject.Inject

class MijnOmgevingFragment : Fragment() {
    @Inject
    lateinit var profileManager: SessionStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectorComponent).injectMijnOmgevingFragment(this)
    }
}
