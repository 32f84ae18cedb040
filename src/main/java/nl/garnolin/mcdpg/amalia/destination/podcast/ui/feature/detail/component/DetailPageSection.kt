/*
 * Renders one entry of the podcast detail page, choosing a composable from the runtime type of the
 * DetailPageItem. A Hero item becomes a DetailHeader and an Episode item becomes a
 * PodcastEpisodeTile. Any other value, including null, draws nothing. Every user interaction
 * becomes a PodcastDetailAction passed up through onAction, so the caller owns all state changes
 * and this function holds no state of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getDetailActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

/**
 * showAsSkeleton is forwarded unchanged to whichever child is drawn. isBookmarkingEnabled only
 * matters in the episode branch, where it goes into getDetailActions.
 */
@Composable
internal fun DetailPageSection(
    item: DetailPageItem?,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
    showAsSkeleton: Boolean = false
) {

    val platform = LocalAmaliaDeviceInfo.current
    // Episode tiles take less of the width on tablets
    val itemModifier = if (platform.isTablet()) {
        // For example, on a tablet the tile spans 70 percent of the available width. The hero
        // header never receives this modifier, so it keeps its own sizing.
        Modifier.fillMaxWidth(0.7f)
    } else {
        Modifier.fillMaxWidth(1f)
    }

    when (item) {
        is DetailPageItem.Hero -> {
            DetailHeader(
                item = item,
                favouritesParameters = favouritesParameters,
                onClickInfo = { onAction(PodcastDetailAction.ShowHeroInfo(item)) },
                onPlayEpisode = { onAction(PodcastDetailAction.PlayFirstEpisode) },
                showAsSkeleton = showAsSkeleton

            )
        }

        is DetailPageItem.Episode -> {
            val episodeData = item.episodeData
            // The action list is rebuilt on each recomposition from the episode, the bookmarking
            // flag and the same onAction callback, so tile actions report through the same path as
            // play and description clicks.
            val itemActions = getDetailActions(episodeData, isBookmarkingEnabled, onAction)
            PodcastEpisodeTile(
                episode = episodeData,
                onPlayClick = { onAction(PodcastDetailAction.PlayEpisode(episodeData.id)) },
                onDescriptionClick = { onAction(PodcastDetailAction.ShowEpisodeInfo(episodeData)) },
                actions = itemActions,
                modifier = itemModifier.padding(horizontal = 10.dp),
                showAsSkeleton = showAsSkeleton
            )
        }

        else -> Unit
    }
}

@Preview
@Composable
internal fun PreviewDetailPageSection() = PreviewRoot { }
