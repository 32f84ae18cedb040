/*
 * Defines the events the player page reports to its owner, where the toolbar goes, and a modifier
 * that paints a skeleton background while content loads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameScore
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

/** Where the player's toolbar goes: above the game, or floating over it. */
enum class ToolbarType { Default, Floating }

/** What the player page asks of its view model. */
sealed interface GameDestinationPlayerPageContentEvent {
    /**
     * Handled by the view model, which may ask the stuck-screen question before closing.
     */
    data object Close : GameDestinationPlayerPageContentEvent
    /**
     * Share and Feedback are handled by the activity, not the view model.
     */
    data object Share : GameDestinationPlayerPageContentEvent
    data object Feedback : GameDestinationPlayerPageContentEvent
    data class TrackPlayer(val event: AmaliaGamePlayerTrackingEvent) : GameDestinationPlayerPageContentEvent
    /**
     * The view model reports it and shows it as the error snackbar.
     */
    data class Error(val error: AmaliaGameException) : GameDestinationPlayerPageContentEvent
    /**
     * Marks the game as loaded, which stops Close from asking the stuck-screen question.
     */
    data object GameLoaded : GameDestinationPlayerPageContentEvent
    data object InGameStarted : GameDestinationPlayerPageContentEvent
    data object InGameCompleted : GameDestinationPlayerPageContentEvent
    data class InGameResult(val data: AmaliaGameScore) : GameDestinationPlayerPageContentEvent
    data class InGameProgress(val progress: AmaliaGameScore) : GameDestinationPlayerPageContentEvent
}

/** Covers the content with the skeleton colour while [isLoading]. */
internal fun Modifier.skeleton(isLoading: Boolean): Modifier = if (!isLoading) this else composed {
    background(LocalGameDestinationPlayerTheme.current.colors.skeleton.background)
}

internal fun mockedLoadingPageState() = GamesDestinationPlayerViewModel.ViewState.PageState.Loading
