/*
 * Keeps the player host's state. Launcher results reach onResultReceived, which stores any error
 * in viewState, and onErrorConsumed clears that error once the host has shown it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

internal class GamePlayerHostViewModel : ViewModel() {

    var viewState by mutableStateOf(GamePlayerHostViewState())
        private set

    fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        // The error is cleared only if it equals the stored one, so consuming a stale error leaves
        // a newer error in place.
        when (viewState.error) {
            error -> viewState = viewState.copy(error = null)
        }
    }

    fun onResultReceived(result: AmaliaGamesDestinationPlayerResult) {
        // A Success result leaves viewState unchanged.
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Error -> viewState = viewState.copy(error = result)
            is AmaliaGamesDestinationPlayerResult.Success -> Unit
        }
    }
}
