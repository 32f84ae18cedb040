package com.pritefen.game

import androidx.appcompat.app.AppCompatActivity
import app.injection.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.fragment.app.Fragment
import app.survey.SurveyManager
import javax.inject.Inject

class GamesDestinationFragment : Fragment()

class GamesDestinationFeedbackActivity : AppCompatActivity() {
    @Inject
    lateinit var surveyManager: SurveyManager

    init {
        addOnContextAvailableListener { (ActivityComponentManager(this).generatedComponent() as ActivityComponent).injectGamesFeedbackActivity(this) }
    }
}
