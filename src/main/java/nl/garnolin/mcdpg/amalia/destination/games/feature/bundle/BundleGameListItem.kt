/*
 * Adds one lazy-list entry for a game row, drawn by CommonGameListItem with the theme's game-item
 * style. The row's width is the bundle page's width fraction from the theme. A click reports the
 * row's gameId.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean
) {
    item {
        CommonGameListItem(
            gameListItem,
            LocalThemeData.current.gameItem,
            { onGameClick(gameListItem.gameId) },
            20.dp,
            Modifier
                .testTag("BundleGameListItem")
                .fillMaxWidth(LocalThemeData.current.bundlePage.dimensions.widthFraction),
            showAsSkeleton
        )
        // The divider sits in the same lazy item as the row, so callers pass false for the last
        // row to avoid a divider after the list.
        if (showDivider) {
            ListItemDivider()
        }
    }
}
