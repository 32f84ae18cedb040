/*
 * Loads the podcast home sections at creation and on each refresh, keeps the favourites section
 * filled from the shared favourites view model, and turns taps into tracking calls and one-shot
 * navigation events. refresh stores the server's answer in loaded. A collector started in init
 * combines loaded with favouritesViewModel.all and publishes the merged list to the
 * Compose-observed sections, so a favourites change redraws the page without a new request. A
 * failed load goes to error, which the screen clears through onErrorConsumed. onAction tracks the
 * tap and then sends an event on a buffered channel read through eventFlow; ShowInfo instead sets
 * displayedPodcastInfo until onDismissPodcastInfo clears it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** What a tap on the home page asks for; the view model turns it into tracking and [PodcastHomeEvent]s. */
internal sealed interface PodcastHomeAction {
    data class OpenPodcast(val id: String, val section: PodcastHomeSection, val itemIndex: Int) : PodcastHomeAction
    data class PlayEpisode(val id: String, val section: PodcastHomeSection, val itemIndex: Int, val queuedIds: List<String>) : PodcastHomeAction
    data class ShowInfo(val id: String, val info: PodcastInfo) : PodcastHomeAction
    data class ShareEpisode(val request: ShareRequest) : PodcastHomeAction
    object OpenBookmarks : PodcastHomeAction
    object Back : PodcastHomeAction
}

/** The podcast home page: its sections from the server, the favourites among them kept current. */
internal class HomeViewModel(
    private val api: PodcastDestinationApi,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val tracking: PodcastDestinationInteractionTrackingReducerHome,
    settings: AmaliaDestinationPodcastUiSettings,
) : ViewModel(), FavouritesViewModel {
    /**
     * Events sent while nobody collects wait in the buffer rather than being lost. receiveAsFlow
     * hands each event to a single collector, so a screen that collects again does not get old
     * events replayed.
     */
    private val events = Channel<PodcastHomeEvent>(Channel.BUFFERED)
    val eventFlow: Flow<PodcastHomeEvent> = events.receiveAsFlow()
    val toolbarText: String? = settings.toolbarText
    val isBookmarkingEnabled: Boolean = settings.isBookmarkingEnabled
    /**
     * The raw server sections, null until the first successful load. They are kept apart from
     * sections so that the favourites merge in init can run again on every favourites change
     * without refetching.
     */
    private val loaded = MutableStateFlow<List<PodcastHomeSection>?>(null)

    /** Null until the first answer, while the skeleton shows. */
    var sections: List<PodcastHomeSection>? by mutableStateOf(null)
        private set
    var error: Throwable? by mutableStateOf(null)
        private set
    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set

    init {
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, and again on every later
            // value of either. Each Favourites section gets the current favourites as its items,
            // and other sections pass through unchanged. While loaded is still null the result
            // stays null, so the skeleton keeps showing.
            combine(loaded, favouritesViewModel.all) { sections, favourites ->
                sections?.map { if (it is PodcastHomeSection.Favourites) it.copy(items = favourites) else it }
            }.collect { sections = it }
        }
        refresh()
    }

    fun refresh() {
        // Clearing error first lets a retry hide the previous failure while the request runs. A
        // failure later leaves loaded, and so the shown sections, as they were.
        error = null
        viewModelScope.launch {
            when (val result = api.getHomeSections()) {
                is AmaliaResult.Success -> {
                    // The page load is tracked for the first successful load only. Later refreshes
                    // find loaded already set and skip it.
                    if (loaded.value == null) tracking.onPageLoad()
                    loaded.value = result.value
                }
                is AmaliaResult.Failure -> error = result.e
            }
        }
    }

    fun onErrorConsumed() {
        error = null
    }

    fun onAction(action: PodcastHomeAction) {
        val event = when (action) {
            is PodcastHomeAction.OpenPodcast -> {
                // The section's position in the loaded list, used as the section index for
                // tracking. It is -1 when the section is not in that list, for example before any
                // load has succeeded.
                val index = loaded.value.orEmpty().indexOf(action.section)
                // Highlight lists and all other sections are tracked as different click kinds,
                // with the same item index, section index and title.
                if (action.section is PodcastHomeSection.HighlightList) {
                    tracking.onPodcastHighlightClick(action.id, action.itemIndex, index, action.section.title)
                } else {
                    tracking.onPodcastAlbumClick(action.id, action.itemIndex, index, action.section.title)
                }
                PodcastHomeEvent.OpenPodcastSeries(action.id)
            }
            is PodcastHomeAction.PlayEpisode -> {
                tracking.onEpisodePlay(action.id, action.itemIndex, loaded.value.orEmpty().indexOf(action.section), action.section.title)
                PodcastHomeEvent.PlayPodcastEpisode(action.id, action.queuedIds)
            }
            is PodcastHomeAction.ShowInfo -> {
                tracking.onTextExpand(action.id)
                displayedPodcastInfo = action.info
                // The info overlay is screen state rather than a one-shot event, so the return
                // skips the trySend below.
                return
            }
            is PodcastHomeAction.ShareEpisode -> PodcastHomeEvent.ShareEpisode(action.request)
            PodcastHomeAction.OpenBookmarks -> PodcastHomeEvent.OpenBookmarks
            PodcastHomeAction.Back -> PodcastHomeEvent.NavigateBack
        }
        // trySend never suspends, and its result is ignored, so an event that does not fit in the
        // buffer is dropped.
        events.trySend(event)
    }

    fun onDismissPodcastInfo() {
        displayedPodcastInfo = null
    }

    override fun isFavourite(seriesId: String): Flow<Boolean> = favouritesViewModel.isFavourite(seriesId)

    override fun onToggleFavourite(favourite: Favourite, isFavourite: Boolean) {
        // isFavourite is the state before the tap, so tracking gets the state after it. For
        // example, toggling a current favourite (true) is tracked as false, a removal.
        tracking.onFavouriteClick(favourite.id, !isFavourite)
        favouritesViewModel.onToggleFavourite(favourite, isFavourite)
    }
}
