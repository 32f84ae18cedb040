/*
 * Turns a podcast's paged server components into detail page rows. invoke builds a Pager on
 * PodcastDetailPagePagingSource, flattens each loaded component into rows, and caches the flow in
 * the given scope so that collectors share the loaded pages. A Page component yields the hero, an
 * optional share row and its episode rows. Each TileComponent yields one episode row whose
 * bookmark flag comes from BookmarkToggleUsecase.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

/** A podcast's detail page, paged: its hero (its play button labelled "play") and share info first, then its episodes. */
class GetDetailItemsUseCase internal constructor(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
    private val settings: AmaliaDestinationPodcastDataSettings,
    private val bookmarks: BookmarkToggleUsecase,
    private val strings: StringProvider,
) {
    /**
     * Bookmark state is read when a component is mapped, so a later toggle does not change rows
     * that are already mapped. When bookmarkingEnabled is false, every episode reports as
     * unbookmarked.
     */
    operator fun invoke(podcastId: String, bookmarkingEnabled: Boolean, scope: CoroutineScope): Flow<PagingData<DetailPageItem>> =
        Pager(PagingConfig(pageSize = settings.podcastEpisodePageSize, initialLoadSize = settings.podcastEpisodePageSize)) {
            // The factory runs again on each invalidation, so every refresh gets a fresh paging
            // source for the same podcast.
            pagingSourceFactory.createPagingSource(podcastId)
        }.flow
            .map { data -> data.flatMap { component -> component.toItems(podcastId, bookmarkingEnabled) } }
            .cachedIn(scope)

    /**
     * Page rows come first: the hero, then ShareInfo only when shareUrl is non-null (listOfNotNull
     * drops it otherwise), then the page's tiles. Any other Component type yields no rows.
     */
    private fun Component.toItems(podcastId: String, bookmarkingEnabled: Boolean): List<DetailPageItem> = when (this) {
        is Component.Page -> listOfNotNull(
            DetailPageItem.Hero(
                id, podcastId, title, false, 0, title, imageUrl.orEmpty(), podcastId,
                strings.getString(StringKey.Common.ContentDescription.Play), description,
            ),
            shareUrl?.let { DetailPageItem.ShareInfo(it, title) },
        ) + tiles.flatMap { it.toItems(podcastId, bookmarkingEnabled) }
        is TileComponent -> listOf(
            DetailPageItem.Episode(
                PodcastEpisode(
                    id, title, description, imageUrl.orEmpty(), durationMillis, null,
                    bookmarkingEnabled && bookmarks.isBookmarked(id), description.isNotEmpty(), true, PodcastEpisode.Usage.MISC,
                ),
            ),
        )
        else -> emptyList()
    }
}
