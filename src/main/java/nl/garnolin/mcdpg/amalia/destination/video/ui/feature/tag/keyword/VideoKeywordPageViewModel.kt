/*
 * Loads one keyword page through the use case as soon as it is created, and exposes the outcome as
 * a state flow that starts at Loading. Failures are kept apart from that flow, in a
 * Compose-observable error that stays set until the UI consumes it or a retry clears it. A success
 * replaces the state with Content and reports the page load to tracking at most once per instance.
 * Refresh and retry both rerun the same load; refresh only marks isRefreshing when content is
 * already shown.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPageState
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class VideoKeywordPageViewModel(
    private val keywordId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val keywordPageUseCase: AmaliaVideoKeywordPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting,
) : ViewModel() {

    private val mutableState = MutableStateFlow<VideoTagPageState>(VideoTagPageState.Loading)
    val state: StateFlow<VideoTagPageState> = mutableState
    /**
     * Stays false when the loaded data has no metadata, so a later refresh that does bring
     * metadata can still report the page load.
     */
    private var isPageTracked: Boolean = false

    var error by mutableStateOf<Throwable?>(null)
        private set

    init {
        loadKeyword()
    }

    private fun loadKeyword() {
        viewModelScope.launch {
            when (val result = keywordPageUseCase(keywordId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Runs after both outcomes. After a failed refresh it clears the spinner while the old
            // content stays; while the state is still Loading it changes nothing.
            mutableState.updateContent { copy(isRefreshing = false) }
        }
    }

    private fun onFailure(exception: Throwable) {
        videoReporting.handleException(exception)
        setError(exception)
    }

    private fun onPageLoaded(data: AmaliaVideoPageData) {
        if (isPageTracked) return
        data.metaData?.let {
            trackingReducer.onPageLoad(it)
            isPageTracked = true
        }
    }

    private fun onSuccess(videoPage: AmaliaVideoPageData) {
        mutableState.value = VideoTagPageState.Content(videoPage)
        onPageLoaded(videoPage)
    }

    /**
     * Without this, the function would clash on the JVM with the setError setter generated for the
     * error property.
     */
    @JvmName("applyError")
    private fun setError(e: Throwable?) {
        error = e
    }

    // Applies the block only while the current state is already Content.
    private fun MutableStateFlow<VideoTagPageState>.updateContent(
        block: VideoTagPageState.Content.() -> VideoTagPageState.Content,
    ) {
        // Any state other than Content, such as Loading before the first success, is left
        // unchanged.
        val content = state.value as? VideoTagPageState.Content ?: return
        update { content.block() }
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Only the error the UI just showed is cleared, so a newer error that replaced it in the
        // meantime survives.
        if (this.error == throwable) setError(null)
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        mutableState.updateContent { copy(isRefreshing = true) }
        loadKeyword()
    }

    fun onRetry() {
        // The state is not reset to Loading, so any content shown stays visible while the reload
        // runs.
        setError(null)
        loadKeyword()
    }
}
