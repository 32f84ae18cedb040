package app.survey

import android.content.Context

/** Decides when to ask the user for feedback: each survey once, and not before [minLaunches] starts. */
class SurveyManager(context: Context, private val minLaunches: Int = 3) {
    private val preferences = context.getSharedPreferences("surveys", Context.MODE_PRIVATE)

    fun onAppLaunched() = preferences.edit().putInt("launches", launches() + 1).apply()

    fun launches(): Int = preferences.getInt("launches", 0)

    fun shouldShow(surveyId: String): Boolean =
        launches() >= minLaunches && !preferences.getBoolean("shown_$surveyId", false)

    fun markShown(surveyId: String) = preferences.edit().putBoolean("shown_$surveyId", true).apply()
}
