/*
 * Backs the podcast detail screen for one podcast id with a paged flow of detail items. As items
 * pass through that flow, it copies the hero, the first episode and the share info into Compose
 * state so the screen can read them. refresh() swaps in a new flow and sets isRefreshing, which
 * the first mapped item or onPagedLoadError() clears. Bookmark toggles run on the main dispatcher
 * and are tracked. Favourite queries and toggles go to the injected favourites view model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider

@Suppress("LongParameterList")
internal class DetailViewModel(
    private val podcastId: String,
    private val getDetailPageItems: GetDetailItemsUseCase,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val mainDispatcher: CoroutineDispatcher,
    private val bookmarkUseCase: BookmarkToggleUsecase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val tracking: PodcastDestinationInteractionTrackingReducerDetail,
    moduleSettings: AmaliaDestinationPodcastUiSettings,
) : ViewModel(), FavouritesViewModel {
    /**
     * Keeps the first Episode item mapped and is never cleared, not even by refresh().
     */
    var firstEpisode: DetailPageItem.Episode? = null
        private set
    val isBookmarkingEnabled: Boolean = moduleSettings.isBookmarkingEnabled
    /**
     * Set by showEpisodeInfo or showSeriesInfo and cleared by hideDescription; null means no info
     * overlay is shown.
     */
    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set
    /**
     * Held in mutable state so that readers observing it see the new flow that refresh() assigns.
     */
    var detailPagingDataFlow: Flow<PagingData<DetailPageItem>> by mutableStateOf(createPagingDataFlow())
        private set

    var shareInfo: DetailPageItem.ShareInfo? by mutableStateOf(null)
        private set
    var isRefreshing: Boolean by mutableStateOf(false)
    /**
     * Used for the share image in getShareData and to limit page-load tracking. It stays set
     * across refresh(), so trackPageLoad runs at most once per view model.
     */
    private var hero: DetailPageItem.Hero? by mutableStateOf(null)

    init {
        // Runs once, when the view model is created, on the injected main dispatcher.
        viewModelScope.launch(mainDispatcher) {
            podcastBookmarkProvider.loadBookmarks()
        }
    }

    // Records the hero, the first episode and the share info as the pages are loaded.
    private fun createPagingDataFlow(): Flow<PagingData<DetailPageItem>> =
        getDetailPageItems(podcastId, isBookmarkingEnabled, viewModelScope)
            .catch { podcastReporting.handleException(it) }
            .map { pagingData ->
                pagingData.map { item ->
                    if (isRefreshing) {
                        // The check avoids a state write for every item. Only the first item
                        // mapped after a refresh turns the indicator off.
                        isRefreshing = false
                    }
                    when (item) {
                        is DetailPageItem.Hero -> {
                            // Only the first Hero is recorded, so repeated pages or a later
                            // refresh do not report another page load.
                            if (hero == null) {
                                hero = item
                                trackPageLoad(item.title)
                            }
                        }
                        is DetailPageItem.Episode -> {
                            if (firstEpisode == null) {
                                firstEpisode = item
                            }
                        }
                        is DetailPageItem.ShareInfo -> {
                            // Unlike hero and firstEpisode, the latest ShareInfo overwrites any
                            // earlier one.
                            shareInfo = item
                        }
                        else -> Unit
                    }
                    // Items are passed on unchanged, because the mapping only observes them.
                    item
                }
            }

    fun onPlayFirstEpisodeClick(contentId: String) {
        tracking.onPlayFirstEpisodeClick(contentId)
    }

    fun showEpisodeInfo(episode: PodcastEpisode) {
        showPodcastInfo(episode.id, episode.title, episode.description, episode.imageUrl)
    }

    fun showSeriesInfo(hero: DetailPageItem.Hero) {
        showPodcastInfo(hero.seriesId, hero.title, hero.description, hero.imageUrl)
    }

    private fun showPodcastInfo(id: String, title: String, description: String, imageUrl: String) {
        tracking.onTextExpand(id)
        displayedPodcastInfo = PodcastInfo(title, description, imageUrl)
    }

    fun hideDescription() {
        displayedPodcastInfo = null
    }

    /**
     * If loading fails, no item ever reaches the mapping, so without this the refreshing flag
     * would stay set.
     */
    fun onPagedLoadError() {
        isRefreshing = false
    }

    fun refresh() {
        isRefreshing = true
        // Building a new flow restarts paging from the use case.
        detailPagingDataFlow = createPagingDataFlow()
    }

    fun toggleEpisodeBookmark(episode: PodcastEpisode) {
        viewModelScope.launch(mainDispatcher) {
            // The episode's current isBookmarked value picks the direction: false adds the
            // bookmark and tracks true, and true removes it and tracks false.
            if (!episode.isBookmarked) {
                bookmarkUseCase.addBookmark(episode.id)
                tracking.onBookmarkChanged(episode.id, true)
            } else {
                bookmarkUseCase.removeBookmark(episode.id)
                tracking.onBookmarkChanged(episode.id, false)
            }
        }
    }

    /**
     * Returns null when the episode has no share URL, so nothing can be shared.
     */
    fun getShareData(episode: PodcastEpisode): ShareRequest? =
        episode.shareUrl?.let { ShareRequest(it, episode.title, episode.imageUrl) }

    /**
     * The image is null until a Hero item has been mapped.
     */
    fun getShareData(shareInfo: DetailPageItem.ShareInfo): ShareRequest =
        ShareRequest(shareInfo.url, shareInfo.title, hero?.imageUrl)

    private fun trackPageLoad(podcastTitle: String) {
        tracking.onPageLoad(podcastId, podcastTitle)
    }

    /**
     * Both favourite members delegate to favouritesViewModel.
     */
    override fun isFavourite(seriesId: String): Flow<Boolean> =
        favouritesViewModel.isFavourite(seriesId)

    override fun onToggleFavourite(favourite: Favourite, isFavourite: Boolean) {
        favouritesViewModel.onToggleFavourite(favourite, isFavourite)
    }
}
