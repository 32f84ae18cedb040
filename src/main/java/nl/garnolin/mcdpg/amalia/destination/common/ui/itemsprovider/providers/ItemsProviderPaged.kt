/*
 * Feeds PagingData into paging's presenter on the main dispatcher. Each paging event replaces
 * items with the presenter's snapshot, and each load-state change becomes a State. Both live in
 * snapshot state, so composables reading itemCount, get or state recompose. Nothing loads unless
 * collectFrom is running, and retry asks the presenter to repeat failed loads.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider

/** An [ItemsProvider] over paging's presenter: the items shown so far and the load states as Compose state. */
class ItemsProviderPaged<T : Any> : ItemsProvider<T> {
    /**
     * Entries are nullable because the presenter's snapshot may hold nulls for items not yet
     * loaded.
     */
    private var items by mutableStateOf(emptyList<T?>())
    /**
     * Starts as LoadingInitial so the first frame shows loading before any load state arrives.
     */
    override var state: ItemsProvider.State by mutableStateOf(ItemsProvider.State.LoadingInitial)
        private set

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot().toList()
        }
    }

    init {
        presenter.addLoadStateListener { state = it.toState() }
    }

    override val itemCount: Int get() = items.size

    override fun get(index: Int): T? {
        // Indexing the presenter gives paging the access hint that triggers loading more near the
        // end; the returned value comes from items, and an index out of range yields null.
        presenter[index]
        return items.getOrNull(index)
    }

    fun retry() = presenter.retry()

    internal suspend fun collectFrom(data: PagingData<T>) = presenter.collectFrom(data)

    private fun CombinedLoadStates.toState(): ItemsProvider.State {
        val refresh = refresh
        val append = append
        // The order sets priority: errors come before loading, and refresh before append. For
        // example, a refresh error wins over an append that is loading, and AtEnd is reported only
        // when nothing failed or is loading.
        return when {
            refresh is LoadState.Error -> ItemsProvider.State.ErrorInitial(refresh.error)
            append is LoadState.Error -> ItemsProvider.State.ErrorMore(append.error)
            refresh is LoadState.Loading -> ItemsProvider.State.LoadingInitial
            append is LoadState.Loading -> ItemsProvider.State.LoadingMore
            append.endOfPaginationReached -> ItemsProvider.State.AtEnd
            else -> ItemsProvider.State.Idle
        }
    }
}
