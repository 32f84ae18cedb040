package com.pritefen.video

import androidx.appcompat.app.AppCompatActivity
import app.survey.SurveyManager
import javax.inject.Inject

class VideoDestinationFeedbackActivity : AppCompatActivity() {
    @Inject
    lateinit var surveyManager: SurveyManager
}
