package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

/**
 * Viewmodel for GameContainer.
 *
 * Handles:
 * - State of container ([state])
 * - Tracking initial events like play initiated and game loaded
 * - Tracking heartbeat
 * - Tracking game ended after playing the in-game, and ad started/ended for preroll/midroll
 *
 * @param config the [AmaliaGameConfig]
 */
internal class GameContainerViewModel(
    private val config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory,
    debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {

    /**
     * The tracker runs in viewModelScope's context, whose job is cancelled when the view model is
     * cleared.
     */
    private val tracker = trackerFactory.create(context = viewModelScope.coroutineContext)

    private val stateDelegate: MutableState<GameContainerState> = mutableStateOf(
        when (config.isPrerollAdsEnabled) {
            true -> GameContainerState.Inactive.Preroll()
            false -> GameContainerState.Active.Playing
        }
    )

    /**
     * The current state.
     */
    val state: GameContainerState
        get() = stateDelegate.value

    init {
        // The config goes to the debug repository before the first tracking event is sent.
        debugRepository.initConfig(config)

        // track initial
        tracker.trackGamePlayInitiated()
    }

    /**
     * Show the completed state when configured and track the game ended event.
     */
    fun onInGameCompleted() {
        // The completed state shows only when completedSuccess is configured. Game ended is
        // tracked either way.
        config.completedSuccess?.let { completedSuccess ->
            setState(
                newState = GameContainerState.Active.LegacyCompleted(
                    data = completedSuccess
                )
            )
        }

        // track completed
        tracker.trackGameEnded()
    }

    /**
     * Track the game started event.
     *
     * And start the heartbeat tracker.
     */
    fun onGameLoaded() {
        // track started
        tracker.trackGameStarted()
        // Heartbeat starts only once the game has loaded, and onCleared stops it.
        tracker.startTrackGameHeartbeat()
    }

    /**
     * Stop heartbeat tracking if user leaves the game.
     */
    override fun onCleared() {
        // Stop the heartbeat before the base class clears the view model.
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }

    fun onPrerollStarted() {
        // track ad started
        tracker.trackGameAdStarted()
    }

    fun onPrerollCompleted() {
        // track ad ended
        tracker.trackGameAdEnded()

        onPrerollFinished()
    }

    /**
     * An errored preroll tracks no ad ended event, but play still resumes.
     */
    fun onPrerollError() {
        onPrerollFinished()
    }

    fun onMidrollRequested() {
        // The state switches to midroll on request. Ad started is tracked later, when the ad
        // actually starts.
        setState(newState = GameContainerState.Active.Midroll())
    }

    fun onMidrollStarted() {
        // track ad started
        tracker.trackGameAdStarted()
    }

    fun onMidrollCompleted() {
        // track ad ended
        tracker.trackGameAdEnded()

        onMidrollFinished()
    }

    fun onMidrollError() {
        onMidrollFinished()
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    /**
     * Preroll and midroll both return to Playing whether the ad completed or failed.
     */
    private fun onPrerollFinished() {
        setState(newState = GameContainerState.Active.Playing)
    }

    private fun onMidrollFinished() {
        setState(newState = GameContainerState.Active.Playing)
    }

    private fun setState(newState: GameContainerState) {
        stateDelegate.value = newState
    }
}
