package com.pritefen.feedback

import androidx.fragment.app.Fragment
import app.survey.SurveyManager
import javax.inject.Inject

class FeedbackFragment : Fragment() {
    @Inject
    lateinit var surveyManager: SurveyManager
}
