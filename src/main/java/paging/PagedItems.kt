package paging

import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/** A batch of paged items, as paging hands them out. */
typealias PagedItems<T> = PagingData<T>

/** The pager's items as a flow of paged batches. */
fun <T : Any> Pager<Int, T>.items(): Flow<PagedItems<T>> = flow
