package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The remaining time of each item played before, kept in the app's preferences. */
class PlayerHistoryRepository(context: Context) {
    private val preferences = context.getSharedPreferences("amalia_player_history", Context.MODE_PRIVATE)

    fun saveRemaining(key: String, remainingMillis: Long) {
        preferences.edit().putLong(key, remainingMillis).apply()
    }

    suspend fun getSavedRemaining(key: String): Long = withContext(Dispatchers.IO) { preferences.getLong(key, 0L) }
}
