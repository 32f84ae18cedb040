/*
 * Emits one shared game row per bundle item, in list order, and turns each tap into a
 * DynamicBundleGameClickEvent carrying the row's position, its game id and the bundle's tracking
 * slug; an empty item list emits no rows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Composable
internal fun DynamicBundleGameListItems(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    themeData: GameItemThemeData,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit,
) {
    // The index is the zero-based position in items, so a tap on the third row reports index 2,
    // and every row reports the same bundle slug.
    dynamicBundle.items.forEachIndexed { index, item ->
        CommonGameListItem(
            item = item,
            theme = themeData,
            onClick = {
                onGameClick(
                    DynamicBundleGameClickEvent(
                        index = index,
                        gameId = item.gameId,
                        slug = dynamicBundle.tracking.slug,
                    )
                )
            },
            horizontalPadding = 20.dp,
            verticalPadding = 8.dp,
        )
    }
}
