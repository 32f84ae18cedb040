/*
 * Renders the bundle page as a toolbar with a centred lazy column of game rows below it, each
 * built by bundleGameListItem. The column shows the bundle's own items when the state is Ready and
 * a fixed skeleton list while Loading. Any other state leaves only the toolbar. Each click is
 * wrapped in a GameClickEvent that carries the row index and a Bundle tracking type keyed by the
 * bundle slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewState.BundleState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * Every row except the last gets a divider. With three items, indices 0 and 1 get one and index 2
 * does not. Clicks carry the row's index so tracking can tell positions apart.
 */
@Composable
private fun Bundle(
    slug: String,
    items: ImmutableList<GameListItem>,
    onGameClick: (GameClickEvent) -> Unit,
    showAsSkeleton: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items.forEachIndexed { index, item ->
            bundleGameListItem(
                item,
                showAsSkeleton,
                { gameId -> onGameClick(GameClickEvent(gameId, index, TrackingListType.Bundle(slug))) },
                index != items.lastIndex
            )
        }
        // A trailing transparent box adds 4dp of bottom padding after the last row.
        item {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .background(Color.Transparent)
            )
        }
    }
}

@Composable
fun BundlePageContent(
    viewState: BundleState,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeData.current.material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A title is only passed when the state is Ready. In every other state the toolbar
        // receives null.
        CommonDetailsToolbar(
            LocalThemeData.current.toolbar,
            onBack,
            onFeedbackClick,
            (viewState as? BundleState.Ready)?.bundle?.title
        )
        when (viewState) {
            is BundleState.Ready -> {
                Bundle(
                    viewState.bundle.trackingVariables.slug,
                    viewState.bundle.items,
                    onGameClick,
                    false
                )
            }
            is BundleState.Loading -> {
                // Loading uses skeleton data with an empty slug and a no-op click handler, so taps
                // on placeholder rows produce no GameClickEvent.
                Bundle(
                    "",
                    BundleSkeletonData.items,
                    {},
                    true
                )
            }
            else -> {
            }
        }
    }
}

/**
 * The preview body is empty, so each preview shows only what PreviewRoot renders around empty
 * content, once in light and once in dark theme.
 */
@Composable
@Preview(name = "light mode", group = "BundlePageContent", showSystemUi = true)
@Preview(name = "dark mode", group = "BundlePageContent", showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun PreviewBundlePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class)
    config: ScreenConfigPreviewProvider.Config
) = PreviewRoot(config.isDarkTheme) {
}
