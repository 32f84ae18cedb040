/*
 * Shows a list as a horizontally scrolling row with a spacer item before and after the items. The
 * start spacer takes half of the screen width that widthFraction leaves unused. The items follow,
 * each capped in width. The last item's laid-out width is written into remembered state and read
 * by the end spacer. With isLastItemMaxWidth set, that end spacer fills the screen width left
 * after the last item and the start offset.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

@Composable
fun <ITEM> HomeSwimlane(
    items: List<ITEM>,
    widthFraction: Float,
    isLastItemMaxWidth: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: ITEM, modifier: Modifier) -> Unit,
) {
    // Starts at 0, so the end spacer is first sized as if the last item had no width; setting it
    // after layout recomposes the row with the measured value.
    var lastItemWidthPx by remember { mutableIntStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
    ) {
        // For example, a 400dp screen with widthFraction 0.8 gives (400 × 0.2) / 2 = 40dp.
        val startSpacer = (screenWidth * (1 - widthFraction)) / 2
        val screenWidth80percent = screenWidth * 0.8f

        startSpacerItem(startSpacer)

        // Only the item at items.lastIndex writes its measured width, so other items never change
        // lastItemWidthPx.
        itemsIndexed(items) { index, item ->
            itemContent(
                index,
                item,
                Modifier
                    // at most 320dp, or 80% of the screen width on smaller screens
                    .widthIn(max = min(320.dp, screenWidth80percent))
                    .onGloballyPositioned { if (index == items.lastIndex) lastItemWidthPx = it.size.width },
            )
        }

        endSpacerItem(screenWidth, startSpacer, lastItemWidthPx, isLastItemMaxWidth)
    }
}

private fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean,
) {
    item {
        val widthOffset = with(LocalDensity.current) {
            if (isLastItemMaxWidth) {
                // For example, 400dp screen, 320dp last item, 40dp offset: 400 − 320 − 40 = 40dp.
                screenWidth - lastItemWidthPx.toDp() - offset
            } else {
                // Otherwise the end spacer matches the start spacer's width.
                offset
            }
        }

        Spacer(Modifier.width(widthOffset))
    }
}

private fun LazyListScope.startSpacerItem(startSpacerWidth: Dp) {
    item {
        Spacer(Modifier.width(startSpacerWidth))
    }
}
