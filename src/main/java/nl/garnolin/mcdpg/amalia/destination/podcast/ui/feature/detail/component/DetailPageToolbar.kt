/*
 * Builds the themed top app bar for the podcast detail page. The title slot shows an optional
 * drawable capped at 45 dp high. The navigation slot always shows a close button wired to
 * onBackClick. The actions slot shows a share button only when share data is present, and that
 * button sends PodcastDetailAction.ShareSerie through onAction. Colours come from the podcast
 * destination theme, read from a composition local.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Passing null for image or shareInfo leaves the title or the actions slot empty instead of
 * drawing a placeholder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailPageToolbar(
    @DrawableRes image: Int?,
    shareInfo: DetailPageItem.ShareInfo?,
    onAction: (PodcastDetailAction) -> Unit,
    onBackClick: () -> Unit
) {
    // Only the background, navigation icon and action icon colours are overridden, so the other
    // bar colours keep the Material defaults.
    val podcastTheme = LocalPodcastDestinationTheme.current
    CenterAlignedTopAppBar(
        title = {
            image?.let {
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 45.dp)
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            )
        },
        actions = {
            shareInfo?.let {
                IconButton(
                    onClick = { onAction(PodcastDetailAction.ShareSerie(it)) },
                    content = { Icon(imageVector = Icons.Default.Share, contentDescription = null) }
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = podcastTheme.colors.toolbarBackground,
            navigationIconContentColor = podcastTheme.colors.toolbarForeground,
            actionIconContentColor = podcastTheme.colors.toolbarForeground
        )
    )
}

@Preview
@Composable
internal fun PreviewDetailPageToolbar() = PreviewRoot {
    // Both optional values are null here, so the preview shows only the close button on the themed
    // bar.
    DetailPageToolbar(image = null, shareInfo = null, onAction = {}, onBackClick = {})
}
