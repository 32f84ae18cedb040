/*
 * Loads one playlist page through the use case when the view model is created and again on refresh
 * or retry, and exposes it as a StateFlow that starts at Loading and becomes Content after a
 * success. A failure goes to a separate Compose error state that the UI must consume, is passed to
 * reporting, and clears the refresh flag only when content is already shown. Page-load tracking
 * fires at most once per view model, on the first success whose page data carries metadata. Item
 * clicks go straight to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class VideoPlaylistPageViewModel(
    private val playlistId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val playlistUseCase: AmaliaVideoPlaylistPageUseCase,
    private val videoReporting: AmaliaVideoDestinationReporting,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
) : ViewModel() {
    /**
     * Kept apart from the flow so that a failed refresh keeps the shown content on screen; the
     * error stays set until onErrorConsumed or onRetry clears it.
     */
    private val errorState: MutableState<Throwable?> = mutableStateOf(null)
    private val mutableState: MutableStateFlow<VideoPlaylistPageState> = MutableStateFlow(VideoPlaylistPageState.Loading)

    /** The error state of the view model. A null value indicates there is no error. */
    public val error: Throwable? by errorState

    /** The flow of the view models state that the UI can observe. */
    public val state: StateFlow<VideoPlaylistPageState>
        get() = mutableState

    /**
     * Becomes true only after metadata was tracked, so a success without metadata still lets a
     * later load track the page.
     */
    private var isPageTracked: Boolean = false

    init {
        loadPlaylist()
    }

    /** Consumes an error. */
    public fun onErrorConsumed(throwable: Throwable) {
        // Clears only when the consumed error equals the current one, so a newer error set in
        // between is not lost.
        if (error == throwable) setError(null)
    }

    public fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    /**
     * Callback to inform the view model that the user wants to refresh the playlist.
     */
    public fun onRefresh() {
        // Does nothing while still Loading, because updateContent only changes Content; the flag
        // is later reset by onFailure or replaced by the new Content from onSuccess.
        mutableState.updateContent {
            copy(isRefreshing = true)
        }
        loadPlaylist()
    }

    /**
     * Callback to inform the view model that the user wants to retry the playlist loading.
     */
    public fun onRetry() {
        setError(null)
        loadPlaylist()
    }

    private fun loadPlaylist() {
        viewModelScope.launch {
            // Each call launches its own coroutine with no cancelling, so two overlapping loads
            // both apply their results in the order they finish.
            when (val result = playlistUseCase.invoke(playlistId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
        }
    }

    private fun onFailure(throwable: Throwable) {
        setError(throwable)
        videoReporting.handleException(throwable)
        // After a failed first load the state stays Loading and only the error is set.
        mutableState.updateContent { copy(isRefreshing = false) }
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        mutableState.update {
            VideoPlaylistPageState.Content(
                pageData = pageData,
                pageConfig = pageConfig,
            )
        }
        onPageLoaded(pageData = pageData)
    }

    private fun onPageLoaded(pageData: AmaliaVideoPageData) {
        if (isPageTracked) return
        pageData.metaData?.let {
            trackingReducer.onPageLoad(metaData = it)
            isPageTracked = true
        }
    }

    private fun setError(e: Throwable?) {
        errorState.value = e
    }

    /**
     * Reads the state once and runs the block on that snapshot rather than on the value update
     * passes in; any state other than Content, such as Loading, is left unchanged.
     */
    private fun MutableStateFlow<VideoPlaylistPageState>.updateContent(
        block: VideoPlaylistPageState.Content.() -> VideoPlaylistPageState.Content,
    ) {
        val current = state.value
        if (current !is VideoPlaylistPageState.Content) return
        update {
            block(current)
        }
    }
}
