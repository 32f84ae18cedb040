/*
 * Drives the production overlay by fetching a production page, turning it into a content state
 * with a media source that is ready to play, and keeping it current through refreshes, live-event
 * timers and auto-play. Every load goes through loadProduction, which cancels the previous load,
 * runs the use case, clears the refreshing flag and passes the result to onSuccess or onFailure.
 * onSuccess marks the playing tile, restarts the live refresh timer, stores the next auto-play id
 * and replaces the state. Favourites and push subscription calls are delegated to the injected
 * view models, and clear stops all coroutines.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.findId
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.getPathSegments
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ShareContentType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * ViewModel for the Production Overlay.
 *
 * Loads a production page via [AmaliaVideoProductionPageUseCase], creates media sources,
 * auto-plays the next video, schedules refreshes for live events and forwards
 * tracking, sharing, push subscription and favourites actions.
 */
internal class ProductionOverlayViewModel(
    initialProductionId: String,
    private val pageConfig: AmaliaVideoPageConfig,
    private val productionPageUseCase: AmaliaVideoProductionPageUseCase,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val adPropertiesProvider: VideoDestinationOverlayAdPropertiesProvider,
    private val trackingPropertiesProvider: VideoDestinationOverlayTrackingPropertiesProvider,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val pushSubscriptionViewModal: PushSubscriptionViewModel,
    private val mediaSourceFactory: MyChannelsMediaSource.Factory,
    private val refreshScheduler: ProductionOverlayRefreshScheduler,
    private val ioDispatcher: CoroutineDispatcher,
) : FavouritesViewModel by favouritesViewModel, PushSubscriptionViewModel by pushSubscriptionViewModal {
    // Snapshot state
    var error by mutableStateOf<Throwable?>(null)
        /**
         * Set only by a failed load and cleared by onRetry or onErrorConsumed; a failure leaves
         * the state flow untouched, so any earlier content stays visible.
         */
        private set
    /**
     * Updated when a load starts, before it completes, so refresh, retry and share act on the most
     * recently requested id even if its load failed.
     */
    var currentProductionId by mutableStateOf<String>(initialProductionId)
        private set

    // Other properties
    private var autoPlayNextVideoId: String? = null
    /**
     * Only loads made while this is true skip forceRefresh. It turns false after a success or
     * before a user-chosen video, so retrying a failed first load is still not forced.
     */
    private var isInitialLoad = true
    /**
     * Page-load tracking fires once per instance, on the first loaded page that carries metadata;
     * later loads of other productions are not tracked again.
     */
    private var isPageTracked = false
    /**
     * Read only when a media source is created, so a change affects the next loaded video, not the
     * current one.
     */
    private var isVideoMuted = false
    private var refreshJob: kotlinx.coroutines.Job? = null
    /**
     * Cancelled before each new load so that a slower, older response cannot overwrite the state
     * of a newer request.
     */
    private var loadJob: Job? = null
    /**
     * Runs every coroutine of this class; once clear cancels it, later launches no longer run.
     */
    private val scope = CoroutineScope(ioDispatcher)

    // State
    private val mutableState = MutableStateFlow<ProductionOverlayState>(ProductionOverlayState.Loading)

    /**
     * Read-only view that starts as Loading and becomes Content after the first successful load.
     */
    val state: StateFlow<ProductionOverlayState>
        get() = mutableState

    /**
     * The providers are initialised before the first load, which starts as soon as the object is
     * constructed.
     */
    init {
        adPropertiesProvider.onInit()
        trackingPropertiesProvider.onInit()
        loadProduction(initialProductionId)
    }

    /**
     * Must be called when the overlay goes away; afterwards no refresh, retry or auto-play can
     * load anything.
     */
    fun clear() {
        adPropertiesProvider.onCleared()
        trackingPropertiesProvider.onCleared()
        refreshJob?.cancel()

        // Cancel all jobs started by this view model
        scope.cancel()
    }

    /**
     * playWhenPrepared is true, so each loaded production starts playing by itself, muted
     * according to the latest setIsVideoMuted call.
     */
    private fun createMediaSource(productionData: AmaliaVideoProductionData): MyChannelsMediaSource =
        mediaSourceFactory.create(productionData.productionId).apply {
            playbackOptions =
                playbackOptions.copy(
                    playWhenPrepared = true,
                    initialMutedState = isVideoMuted,
                )
        }

    /**
     * Takes the last path segment of the auto-play link target and passes it to findId; the result
     * is null when the link, the segments or the id is missing.
     */
    private fun getAutoPlayNextVideoId(productionData: AmaliaVideoProductionData): String? =
        productionData.autoPlayNextLink
            ?.let { it ->
                it.to.getPathSegments()
                    ?.lastOrNull()
                    ?.findId()
            }

    private fun loadProduction(productionId: String) {
        currentProductionId = productionId
        loadJob?.cancel()
        loadJob = scope.launch {
            val result =
                withContext(ioDispatcher) {
                    productionPageUseCase(
                        productionId = productionId,
                        forceRefresh = !isInitialLoad,
                        config = pageConfig,
                    )
                }
            // Runs before the result is checked, so the refresh indicator stops on failure too;
            // while the state is Loading it has no effect.
            mutableState.updateContent { copy(isRefreshing = false) }
            when (result) {
                is AmaliaResult.Failure -> onFailure(result.e)
                is AmaliaResult.Success -> onSuccess(productionId, result.value)
            }
        }
    }

    /**
     * Sets isPlaying to true only on the bar, responsive or square tile whose id matches and to
     * false on all others of those types; for example, with id "b", tile "a" gets false and "b"
     * gets true, while podcast, live and poster tiles are returned unchanged.
     */
    private fun List<AmaliaVideoTileComponent>.markIsPlaying(
        id: String,
    ): List<AmaliaVideoTileComponent> =
        map { sectionTile ->
            when (sectionTile) {
                is AmaliaPodcastShowData,
                is AmaliaVideoLiveTileData,
                is AmaliaVideoPosterData,
                -> sectionTile

                is AmaliaVideoBarData -> sectionTile.copy(isPlaying = sectionTile.id == id)
                is AmaliaVideoResponsiveData -> sectionTile.copy(isPlaying = sectionTile.id == id)
                is AmaliaVideoSquareData -> sectionTile.copy(isPlaying = sectionTile.id == id)
            }
        }

    private fun onFailure(throwable: Throwable) {
        error = throwable
    }

    private fun onPageLoaded(pageData: AmaliaVideoPageData) {
        if (!isPageTracked) {
            pageData.metaData?.let {
                trackingReducer.onPageLoad(it)
                isPageTracked = true
            }
        }
    }

    /**
     * productionId is the requested id, used to mark tiles, while the media source and the timer
     * use the id from the response.
     */
    private fun onSuccess(
        productionId: String,
        pageData: AmaliaVideoPageData,
    ) {
        isInitialLoad = false
        // The first featured production item, if any; when there is none, videoData is null and no
        // timer starts.
        val productionData = pageData.featured.filterIsInstance<AmaliaVideoProductionData>().firstOrNull()
        val newSections =
            pageData.sections
                .map { section ->
                    when (section) {
                        is AmaliaPeldeRioData -> section.copy(items = section.items.markIsPlaying(productionId))
                        is AmaliaVideoGridListData -> section.copy(items = section.items.markIsPlaying(productionId))
                        else -> section
                    }
                }.toImmutableList()
        // Only the sections are replaced; the featured items and the metadata stay as loaded.
        val updatedPageData = pageData.copy(sections = newSections)
        // Cancelled before it may be restarted, so a page without a live event stops the timer
        // left by an earlier page.
        refreshJob?.cancel()
        if (productionData != null) {
            productionData.liveEvent?.let { startRefreshTimer(it, productionData.productionId) }
            this.autoPlayNextVideoId = getAutoPlayNextVideoId(productionData)
        }
        // Replaces any current state, Loading included, and builds a new media source on every
        // success, refreshes included.
        mutableState.update {
            ProductionOverlayState.Content(
                pageData = updatedPageData,
                videoData =
                    productionData?.let {
                        ProductionOverlayState.Content.VideoData(
                            mediaSource = createMediaSource(it),
                            productionData = productionData,
                        )
                    },
            )
        }
        onPageLoaded(pageData)
    }

    /**
     * The scheduler may return no job. When it fires, it reloads the same production with
     * forceRefresh, and that reload's onSuccess may schedule the next refresh.
     */
    private fun startRefreshTimer(
        liveEvent: AmaliaVideoLiveEventData,
        productionId: String,
    ) {
        refreshJob?.cancel()
        refreshJob =
            refreshScheduler.maybeScheduleRefresh(
                liveEvent = liveEvent,
                scope = scope,
            ) {
                loadProduction(productionId)
            }
    }

    // Applies the block to the current content only when content is shown
    private fun MutableStateFlow<ProductionOverlayState>.updateContent(
        block: ProductionOverlayState.Content.() -> ProductionOverlayState.Content,
    ): Unit =
        update { (it as? ProductionOverlayState.Content)?.block() ?: it }

    /**
     * Compared with ==, so the error is cleared only if it is still the same one, and a newer
     * error raised in the meantime is kept.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) {
            error = null
        }
    }

    fun onItemClick(data: ItemClickData) {
        trackingReducer.onItemClick(data)
    }

    /**
     * The refreshing flag is shown only when content is already on screen.
     */
    fun onRefresh() {
        mutableState.updateContent { copy(isRefreshing = true) }
        loadProduction(currentProductionId)
    }

    fun onRetry() {
        error = null
        loadProduction(currentProductionId)
    }

    /**
     * Tracks the share with currentProductionId, which can be a production whose load is still
     * running.
     */
    fun onShareClick() {
        ShareContentType
            .Video(currentProductionId)
            .let { contentType ->
                trackingReducer.onShareClick(contentType)
            }
    }

    /**
     * Does nothing when the last successful page gave no next id.
     */
    fun onVideoComplete() {
        autoPlayNextVideoId?.let { nextId ->
            isInitialLoad = false
            loadProduction(nextId)
        }
    }

    fun onVideoFirstFrameDisplayed() {
        adPropertiesProvider.onVideoFirstFrameDisplayed()
    }

    fun onVideoSelected(productionId: String) {
        isInitialLoad = false
        loadProduction(productionId)
    }

    fun setIsVideoMuted(isMuted: Boolean) {
        isVideoMuted = isMuted
    }
}
