// PENDING PLACEHOLDER: stands for com/pritefen/section/SectionFragment.kt (news screens) until that
// file compiles; delete this file when it is brought into the build.
package com.pritefen.section

import androidx.fragment.app.Fragment
import app.survey.SurveyManager

class SectionFragment : Fragment() {
    lateinit var surveyManager: SurveyManager
}
