/*
 * Holds the home page's five lists as Compose state and loads them in parallel, replacing the
 * whole list of states at once when every request has finished. HomeListState nests one sealed
 * type per list, each with a loading form and a ready form. A failed request shows as an empty
 * list and sets the error the page displays until onErrorConsumed clears it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** One list of the home page, loading or ready. */
sealed interface HomeListState {
    sealed interface Explore : HomeListState {
        sealed interface Featured : Explore {
            data object Loading : Featured
            data class Ready(val items: ImmutableList<GameList>) : Featured
        }

        sealed interface RecentlyPlayed : Explore {
            data object Idle : RecentlyPlayed
            data class Loading(val since: Long = 0) : RecentlyPlayed
            data class Ready(val items: ImmutableList<RecentlyPlayedOptionItem>) : RecentlyPlayed
        }

        sealed interface Bundles : Explore {
            data object Loading : Bundles
            data class Ready(val items: ImmutableList<GameShortBundle>) : Bundles
        }

        sealed interface Playlists : Explore {
            data object Loading : Playlists
            data class Ready(val items: ImmutableList<GameList>) : Playlists
        }

        sealed interface News : Explore {
            data object Loading : News
            data class Ready(val items: ImmutableList<NewsItem>) : News
        }
    }
}

/** The home page's lists, loaded together; a failed load shows its error and can be retried. */
internal class HomeViewModel(
    private val trackingReducer: GamesDestinationHomeInteractionTrackingReducer,
    private val repository: AmaliaGamesDestinationRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val newsRepository: AmaliaNewsRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val getRecentlyPlayedGames: AmaliaGetRecentlyPlayedGamesUsecase =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) : ViewModel() {
    /**
     * Backed by mutableStateOf, so the page recomposes whenever load swaps in a new list; it
     * starts as the all-loading list.
     */
    var lists: ImmutableList<HomeListState> by mutableStateOf(loading)
        private set
    /**
     * Holds the first failure seen, across loads, until the page reports it consumed.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        // Loading begins on construction, so requests are already running before the page first
        // draws.
        load()
    }

    /**
     * Retry reloads all five lists, not only the failed ones, and leaves error as it is.
     */
    fun onRetry() = load()

    fun onErrorConsumed() {
        error = null
    }

    fun onScreenShown() = trackingReducer.trackScreenInfo()

    /**
     * Passes the current lists along, so the tracking reducer sees what was on screen when the
     * game was tapped.
     */
    fun onGameClick(event: GameClickEvent) = trackingReducer.trackGameTeaserClick(event.index, lists, event.listType, event.gameId)

    private fun load() {
        // Reset first, so during a reload the page shows the loading states rather than the
        // previous data.
        lists = loading
        viewModelScope.launch {
            // All five requests start before any await, so they run concurrently in viewModelScope
            // and are cancelled with it.
            val featured = async { repository.getFeatured() }
            val recentlyPlayed = async { getRecentlyPlayedGames() }
            val bundles = async { repository.getShortBundles() }
            val playlists = async { repository.getPlaylists() }
            val news = async { newsRepository.getNews() }
            // Awaited in a fixed order, so lists changes once, after the slowest request. Errors
            // are recorded in the same order, so if featured and news both fail, the featured
            // failure is the one shown.
            lists = persistentListOf(
                HomeListState.Explore.Featured.Ready(featured.await().orEmpty()),
                HomeListState.Explore.RecentlyPlayed.Ready(recentlyPlayed.await().orEmpty()),
                HomeListState.Explore.Bundles.Ready(bundles.await().orEmpty()),
                HomeListState.Explore.Playlists.Ready(playlists.await().orEmpty()),
                HomeListState.Explore.News.Ready(news.await().orEmpty()),
            )
        }
    }

    /** A failed list shows empty; its error goes to the snackbar (the first one, if several fail). */
    private fun <T> AmaliaResult<List<T>>.orEmpty(): ImmutableList<T> = when (this) {
        is AmaliaResult.Success -> value.toImmutableList()
        is AmaliaResult.Failure -> persistentListOf<T>().also { if (error == null) error = e }
    }

    private companion object {
        /**
         * This order (Featured, RecentlyPlayed, Bundles, Playlists, News) matches the ready list
         * in load and is the order in which the page draws the lists.
         */
        val loading: ImmutableList<HomeListState> = persistentListOf(
            HomeListState.Explore.Featured.Loading,
            HomeListState.Explore.RecentlyPlayed.Loading(),
            HomeListState.Explore.Bundles.Loading,
            HomeListState.Explore.Playlists.Loading,
            HomeListState.Explore.News.Loading,
        )
    }
}
