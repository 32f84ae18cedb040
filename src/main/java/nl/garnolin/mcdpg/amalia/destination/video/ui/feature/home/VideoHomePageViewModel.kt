/*
 * Drives the video home page by loading the page data together with a flag for whether feedback
 * may be shown, and publishing the result as a VideoHomePageState that starts as Loading and
 * becomes Content on success. Failures are reported and exposed through a separate
 * Compose-observable error, which the UI clears with onErrorConsumed or onRetry. Refresh and retry
 * cancel the running load and start a new one. Page tracking fires at most once per instance, and
 * favourites and push subscriptions are delegated to injected view models.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class VideoHomePageViewModel internal constructor(
    private val pageConfig: AmaliaVideoPageConfig,
    private val feedbackUseCase: AmaliaVideoFeedbackUseCase,
    private val getHomeUseCase: AmaliaVideoHomePageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val favouriteViewModel: DefaultFavouritesViewModel,
    private val pushSubscriptionViewModel: DefaultPushSubscriptionViewModel,
    private val videoReporting: AmaliaVideoDestinationReporting,
    moduleSettings: AmaliaDestinationVideoUiSettings,
) : ViewModel(), FavouritesViewModel, PushSubscriptionViewModel {

    /**
     * Falls back to a null drawable resource when the settings give no toolbar image; later
     * Content states copy the image from the state they replace.
     */
    private val mutableState = MutableStateFlow<VideoHomePageState>(
        VideoHomePageState.Loading(
            toolbarImage = moduleSettings.toolbarImage ?: R.drawable.mcdpg_drawable_null,
            pageConfig = pageConfig,
        ),
    )

    private val favouritesEnabled = moduleSettings.features.contains(MCDPGVideoDestinationFeature.FAVOURITES)

    /**
     * The dialog can show only when a feedback launcher is configured, whatever canShow emits.
     */
    private val feedbackEnabled = moduleSettings.feedbackLauncher != null

    val state: StateFlow<VideoHomePageState>
        get() = mutableState

    /**
     * Kept outside the state flow, so a failure leaves any Content already shown in place.
     */
    var error by mutableStateOf<Throwable?>(null)
        private set

    init {
        loadHome()
    }

    private var loadJob: Job? = null
    private var isPageTracked = false

    private fun loadHome() {
        // Cancelling the previous collection stops an older load from writing state after a newer
        // one has started.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                // Emits a pair whenever either source emits, so a new feedback flag re-runs
                // onSuccess with the latest page result.
                combine(
                    getHomeUseCase(pageConfig, favouritesEnabled),
                    feedbackUseCase.canShow(),
                ) { result, showFeedback -> result to showFeedback }
            }.collect { (result, showFeedback) ->
                mutableState.updateContent { copy(isRefreshing = false) }
                // Refreshing is cleared before the branch, so it ends on failure too; on failure
                // the previous state stays.
                when (result) {
                    is AmaliaResult.Success -> onSuccess(result.value, showFeedback)
                    is AmaliaResult.Failure -> onFailure(result.e)
                }
            }
        }
    }

    private fun onSuccess(data: AmaliaVideoPageData, showFeedback: Boolean) {
        // Replaces any state, including Loading, with fresh Content; for example, feedback enabled
        // with showFeedback false gives showFeedbackDialog false.
        mutableState.update {
            VideoHomePageState.Content(
                toolbarImage = it.toolbarImage,
                pageConfig = pageConfig,
                pageData = data,
                isFeedbackEnabled = feedbackEnabled,
                showFeedbackDialog = feedbackEnabled && showFeedback,
            )
        }
        // Tracks only the first emission that has metadata: later emissions, such as after a
        // refresh, are skipped, while an emission with null metadata tracks nothing and leaves
        // tracking open.
        data.metaData?.takeUnless { isPageTracked }?.let {
            trackingReducer.onPageLoad(it)
            isPageTracked = true
        }
    }

    private fun onFailure(throwable: Throwable) {
        videoReporting.handleException(throwable)
        error = throwable
    }

    // Replaces the state with the block applied to the current content; does nothing while no content is shown.
    private fun MutableStateFlow<VideoHomePageState>.updateContent(
        block: VideoHomePageState.Content.() -> VideoHomePageState.Content,
    ) {
        // Returns while the state is Loading, so a refresh before the first content sets no
        // refreshing flag.
        val content = state.value as? VideoHomePageState.Content ?: return
        update { content.block() }
    }

    fun onRefresh() {
        mutableState.updateContent { copy(isRefreshing = true) }
        loadHome()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears only if this exception is still the current error, so a newer error raised
        // meanwhile is kept.
        if (error == exception) error = null
    }

    fun onRetry() {
        // Clears the error before reloading so the UI stops showing it while the new load runs.
        error = null
        loadHome()
    }

    fun onDismissFeedbackDialog() {
        // Hides the dialog at once, then records that it was shown through the use case in a
        // coroutine.
        mutableState.updateContent { copy(showFeedbackDialog = false) }
        viewModelScope.launch(mainDispatcher) {
            feedbackUseCase.setShown()
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    /**
     * The favourite and subscription members below only forward to the injected view models.
     */
    override fun isFavouriteShow(showId: String): Flow<Boolean> = favouriteViewModel.isFavouriteShow(showId)

    override fun onToggleFavouriteShow(favourite: Favourite, isFavourite: Boolean) {
        favouriteViewModel.onToggleFavouriteShow(favourite, isFavourite)
    }

    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        pushSubscriptionViewModel.onSubscribeClick(urn, isSubscribed)
    }

    override fun isSubscribed(urn: String): Flow<Boolean> = pushSubscriptionViewModel.isSubscribed(urn)
}
