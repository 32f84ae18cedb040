/*
 * Loads the shows page through the use case in viewModelScope and exposes it as a StateFlow, with
 * failures kept in a separate Compose error state. The state stays Loading until the first
 * success, and each later success replaces the content. A failure keeps any existing content and
 * clears its refreshing flag. The page-load event is sent once per view model, on the first
 * success that has metadata. The UI drives refresh, retry and error clearing through the public
 * methods.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowsPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The list of all shows: loads on creation, refreshes and retries; the page is tracked once. */
internal class VideoShowsPageViewModel(
    private val config: AmaliaVideoPageConfig,
    private val showsPageUseCase: AmaliaVideoShowsPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting,
) : ViewModel() {
    private val mutableState = MutableStateFlow<VideoShowsPageState>(VideoShowsPageState.Loading)
    val state: StateFlow<VideoShowsPageState> get() = mutableState

    /**
     * Kept apart from state, so an error can show over content already loaded; only this class
     * sets it.
     */
    var error by mutableStateOf<Throwable?>(null)
        private set

    /**
     * Guards page-load tracking, so a later successful refresh or retry does not track the page
     * again.
     */
    private var isPageTracked = false

    init {
        load()
    }

    private fun load() {
        // Each call starts its own coroutine and earlier ones are not cancelled, so the last load
        // to finish sets the state.
        viewModelScope.launch {
            when (val result = showsPageUseCase(config)) {
                is AmaliaResult.Success -> {
                    mutableState.value = VideoShowsPageState.Content(result.value)
                    // takeUnless gives null once the page is tracked. Null metadata also skips
                    // tracking and leaves it to a later success.
                    result.value.metaData?.takeUnless { isPageTracked }?.let {
                        trackingReducer.onPageLoad(it)
                        isPageTracked = true
                    }
                }
                is AmaliaResult.Failure -> {
                    videoReporting.handleException(result.e)
                    // A failure while the state is still Loading leaves it Loading, with only the
                    // error set.
                    error = result.e
                    (mutableState.value as? VideoShowsPageState.Content)?.let { mutableState.value = it.copy(isRefreshing = false) }
                }
            }
        }
    }

    fun onRetry() {
        // Clearing first hides the error while the new load runs; another failure sets it again.
        error = null
        load()
    }

    fun onRefresh() {
        (mutableState.value as? VideoShowsPageState.Content)?.let { mutableState.value = it.copy(isRefreshing = true) }
        load()
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Throwables compare by identity here, so only the same error is cleared and a newer
        // failure set meanwhile stays.
        if (error == throwable) error = null
    }

    fun onItemClick(data: ItemClickData) = trackingReducer.onItemClick(data)
}
