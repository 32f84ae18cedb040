/*
 * Records, as one string set in the games preferences store, each publication id for which the
 * stuck-game question was asked.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.gamesDataStore

/** The publications for which the player was already asked whether the game got stuck. */
class GameStuckReportRequestDataStore(private val context: Context) {
    /**
     * A missing set counts as empty, so every id reads as not requested until it is marked.
     */
    suspend fun isRequested(publicationId: String): Boolean =
        publicationId in (context.gamesDataStore.data.first()[REQUESTED] ?: emptySet())

    suspend fun markRequested(publicationId: String) {
        // The set is read and extended inside edit. Marking an id twice leaves the set unchanged.
        context.gamesDataStore.edit { it[REQUESTED] = (it[REQUESTED] ?: emptySet()) + publicationId }
    }

    private companion object {
        val REQUESTED = stringSetPreferencesKey("stuck_report_requested_publications")
    }
}
