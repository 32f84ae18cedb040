/*
 * Loads one show's page through the use case as soon as the view model is created and exposes it
 * as a state flow that starts as Loading and becomes Content after a successful load. Failures are
 * sent to reporting and stored in a separate Compose-observable error value, which the UI clears
 * through onErrorConsumed. Refresh and retry run the same load again, and the refreshing flag is
 * cleared after every load, whether it succeeded or failed. Favourite and push-subscription calls
 * are passed straight to the injected view models, while user actions go to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * View model for the show page
 *
 * @property trackingReducer to track user interactions
 */
@Suppress("LongParameterList")
class VideoShowPageViewModel(
    private val showId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val favouriteViewModel: DefaultFavouritesViewModel,
    private val pushSubscriptionViewModel: DefaultPushSubscriptionViewModel,
    private val showPageUseCase: AmaliaVideoShowPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val videoReporting: AmaliaVideoDestinationReporting,
    uiSettings: AmaliaDestinationVideoUiSettings
) : ViewModel(), FavouritesViewModel, PushSubscriptionViewModel {

    // Only used to make sure that the page tracking is only done once
    private var isPageTracked = false

    /**
     * The state stays Loading until the first successful load, because a failure never changes
     * this flow.
     */
    private val mutableState = MutableStateFlow<VideoShowPageState>(VideoShowPageState.Loading)
    val state: StateFlow<VideoShowPageState>
        get() = mutableState

    /**
     * Feedback is shown only when the UI settings provide a feedback launcher.
     */
    private val isFeedbackEnabled = uiSettings.feedbackLauncher != null

    /**
     * The error is kept apart from the page state, so a failed refresh can report an error while
     * the content loaded earlier stays on screen.
     */
    private var errorState by mutableStateOf<Throwable?>(null)
    val error get() = errorState

    init {
        // Loading starts at construction, so the UI only collects state and never has to trigger
        // the first load.
        loadShow()
    }

    private fun loadShow() {
        viewModelScope.launch {
            when (val result = showPageUseCase.invoke(showId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // This runs after both outcomes, so the refreshing flag is always reset; if the first
            // load failed, the state is still Loading and this call does nothing.
            updateContent { it.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(throwable: Throwable) {
        videoReporting.handleException(throwable)
        setError(throwable)
    }

    private fun onPageLoaded(pageData: AmaliaVideoPageData) {
        if (isPageTracked) return
        val metaData = pageData.metaData
        // Without metadata the page is not marked as tracked, so a later load that has metadata
        // can still send page tracking.
        if (metaData != null) {
            trackingReducer.onPageLoad(metaData)
            isPageTracked = true
        }
    }

    private fun onSuccess(pageData: AmaliaVideoPageData) {
        // The new Content is built from scratch and fully replaces the earlier state, including
        // any content loaded before.
        mutableState.update {
            VideoShowPageState.Content(
                shareUrl = pageData.metaData?.canonicalUrl,
                isFeedbackEnabled = isFeedbackEnabled,
                pageData = pageData,
                config = pageConfig
            )
        }
        // Page tracking runs only after the new content has been published.
        onPageLoaded(pageData)
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Only the error that was actually shown is cleared, so a newer error set in the meantime
        // survives when an older one is acknowledged.
        if (error == throwable) setError(null)
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    fun onRefresh() {
        // While the state is still Loading no flag is set, but the reload runs anyway.
        updateContent { it.copy(isRefreshing = true) }
        loadShow()
    }

    fun onRetry() {
        // The error is cleared first so the UI hides it during the retry; another failure sets it
        // again.
        setError(null)
        loadShow()
    }

    fun onShareClick() {
        val contentType = ShareContentType.Show(showId)
        trackingReducer.onShareClick(contentType)
    }

    // Favourite handling
    override fun isFavouriteShow(showId: String): Flow<Boolean> {
        // The parameter shadows the showId property, so the caller's id is used here, not this
        // page's id.
        return favouriteViewModel.isFavouriteShow(showId)
    }

    override fun onToggleFavouriteShow(favourite: Favourite, isFavourite: Boolean) {
        favouriteViewModel.onToggleFavouriteShow(favourite, isFavourite)
    }

    // Subscription handling
    override fun isSubscribed(urn: String): Flow<Boolean> {
        return pushSubscriptionViewModel.isSubscribed(urn)
    }

    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        pushSubscriptionViewModel.onSubscribeClick(urn, isSubscribed)
    }

    // Generic content update
    private fun setError(e: Throwable?) {
        errorState = e
    }

    private fun updateContent(block: (VideoShowPageState.Content) -> VideoShowPageState.Content) {
        // If the state is not Content, for example Loading, the block is skipped; the block
        // receives this snapshot rather than the value seen inside update.
        val content = (state.value as? VideoShowPageState.Content) ?: return
        mutableState.update { block(content) }
    }
}
