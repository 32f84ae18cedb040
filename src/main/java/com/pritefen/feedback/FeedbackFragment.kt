/*
 * A fragment that has only a SurveyManager field. The field is filled when the fragment attaches,
 * through its Hilt fragment component cast to the app's injector interface.
 */
package com.pritefen.feedback

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.FragmentInjectorComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.survey.SurveyManager
import javax.inject.Inject

class FeedbackFragment : Fragment() {
    @Inject
    lateinit var surveyManager: SurveyManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectorComponent).injectFeedbackFragment(this)
    }
}
