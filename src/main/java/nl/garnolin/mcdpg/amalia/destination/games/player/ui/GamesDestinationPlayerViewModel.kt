package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.ToolbarType
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * The player's state: the game (once its publication is loaded), its toolbar, and how the
 * session ended ([result], which closes the player).
 */
class GamesDestinationPlayerViewModel(
    private val config: GamePlayerConfig,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val isFeedbackEnabled: Boolean,
) : ViewModel() {
    data class ViewState(
        val pageState: PageState = PageState.Loading,
        val toolbarType: ToolbarType = ToolbarType.Default,
        val isFeedbackEnabled: Boolean = false,
        val isPremiumToolbar: Boolean = false,
        val error: Throwable? = null,
        val result: AmaliaGamesDestinationPlayerResult? = null,
    ) {
        sealed interface PageState {
            data object Loading : PageState
            data class Ready(val config: AmaliaGameConfig) : PageState
        }
    }

    var viewState by mutableStateOf(ViewState(isFeedbackEnabled = isFeedbackEnabled))
        private set

    init {
        load()
    }

    fun onRetry() = load()

    fun onErrorConsumed() {
        viewState = viewState.copy(error = null)
    }

    /** The host's feedback form and share sheet are the activity's; the rest is handled here. */
    fun onEvent(event: GameDestinationPlayerPageContentEvent) {
        when (event) {
            GameDestinationPlayerPageContentEvent.Close -> viewState = viewState.copy(result = AmaliaGamesDestinationPlayerResult.Success)
            is GameDestinationPlayerPageContentEvent.Error -> viewState = viewState.copy(error = event.error)
            else -> log("game player ${config.publicationId}: $event")
        }
    }

    private fun load() {
        viewState = viewState.copy(pageState = ViewState.PageState.Loading, error = null)
        viewModelScope.launch {
            try {
                val gameConfig = gameConfigFactory.create(config)
                viewState = viewState.copy(
                    pageState = ViewState.PageState.Ready(gameConfig),
                    toolbarType = if (gameConfig.orientation == AmaliaGameConfig.Orientation.Landscape) ToolbarType.Floating else ToolbarType.Default,
                )
            } catch (e: GamePublicationGoneException) {
                viewState = viewState.copy(
                    result = AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(e.title, e.cta, e.message),
                )
            } catch (e: Exception) {
                viewState = viewState.copy(error = e)
            }
        }
    }
}
