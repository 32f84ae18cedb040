/*
 * Keeps two values in the games preferences store: a count of completed games and the time
 * feedback was last requested. Reads take one snapshot with first(), and writes go through edit,
 * which applies each block as one transaction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.gamesDataStore

/** How many games were completed since feedback was last asked, and when it was asked. */
class FeedbackRequestStateDataStore(private val context: Context) {
    /**
     * A missing key reads as 0, as on a fresh install.
     */
    suspend fun getCompletedGameCount(): Int = context.gamesDataStore.data.first()[COMPLETED_COUNT] ?: 0

    /**
     * Null until markRequested has run once.
     */
    suspend fun getLastRequestedAt(): Long? = context.gamesDataStore.data.first()[LAST_REQUESTED_AT]

    suspend fun incrementCompletedGameCount() {
        // Reading and incrementing happen inside one edit block, so two concurrent calls starting
        // from 0 end at 2.
        context.gamesDataStore.edit { it[COMPLETED_COUNT] = (it[COMPLETED_COUNT] ?: 0) + 1 }
    }

    suspend fun markRequested(time: Long = System.currentTimeMillis()) {
        context.gamesDataStore.edit {
            // Both keys change in one transaction, so the count restarts from 0 at the same moment
            // the request time is stored.
            it[COMPLETED_COUNT] = 0
            it[LAST_REQUESTED_AT] = time
        }
    }

    private companion object {
        val COMPLETED_COUNT = intPreferencesKey("feedback_completed_game_count")
        val LAST_REQUESTED_AT = longPreferencesKey("feedback_last_requested_at")
    }
}
