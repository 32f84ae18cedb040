/*
 * An activity that injects its survey manager from the activity component as soon as a context is
 * available.
 */
package com.pritefen.video

import androidx.appcompat.app.AppCompatActivity
import app.injection.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.survey.SurveyManager
import javax.inject.Inject

class VideoDestinationFeedbackActivity : AppCompatActivity() {
    @Inject
    lateinit var surveyManager: SurveyManager

    init {
        // The listener runs during onCreate, so surveyManager is set from then on.
        addOnContextAvailableListener { (ActivityComponentManager(this).generatedComponent() as ActivityComponent).injectVideoFeedbackActivity(this) }
    }
}
