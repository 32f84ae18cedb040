package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** Whether the feedback question was shown this run (null: not known yet). */
class AmaliaVideoFeedbackCache {
    val shown = MutableStateFlow<Boolean?>(null)
}

/** Things done once per install, remembered in the preferences. */
class AmaliaOneTimeUseCase(context: Context) {
    private val preferences = context.getSharedPreferences("amalia_one_time", Context.MODE_PRIVATE)

    fun isDone(key: String): Boolean = preferences.getBoolean(key, false)

    fun setDone(key: String) = preferences.edit().putBoolean(key, true).apply()
}

/** The video feedback question is asked once per install. */
class AmaliaVideoFeedbackUseCase(
    private val cache: AmaliaVideoFeedbackCache,
    private val oneTimeUseCase: AmaliaOneTimeUseCase,
) {
    fun canShow(): Flow<Boolean> = cache.shown.map { shown -> !(shown ?: oneTimeUseCase.isDone(KEY)) }

    suspend fun setShown() {
        oneTimeUseCase.setDone(KEY)
        cache.shown.value = true
    }

    private companion object {
        const val KEY = "video_destination_feedback"
    }
}
