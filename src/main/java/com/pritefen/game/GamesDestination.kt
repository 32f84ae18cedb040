package com.pritefen.game

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.survey.SurveyManager
import javax.inject.Inject

class GamesDestinationFragment : Fragment()

class GamesDestinationFeedbackActivity : AppCompatActivity() {
    @Inject
    lateinit var surveyManager: SurveyManager
}
