package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged

/** A list whose items load in steps, and where its loading stands. */
interface ItemsProvider<T : Any> {
    val state: State
    val itemCount: Int

    /** The item at [index]; reading near the end loads the next items. */
    operator fun get(index: Int): T?

    sealed interface State {
        object Idle : State
        object AtEnd : State
        object LoadingInitial : State
        object LoadingMore : State
        data class ErrorInitial(val e: Throwable) : State
        data class ErrorMore(val e: Throwable) : State
    }
}

/** Collects the paged items for the composition; a new flow starts a new list. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsItemsProvider(): ItemsProviderPaged<T> {
    val provider = remember(this) { ItemsProviderPaged<T>() }
    LaunchedEffect(provider) { collectLatest { provider.collectFrom(it) } }
    return provider
}
