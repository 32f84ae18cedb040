/*
 * Wraps the Material3 scrollable tab row so that tabs share the row width evenly when they fit and
 * otherwise keep their natural widths and scroll. The row's own width and each tab's first
 * measured width are kept in remembered state. The remembered widths decide, on each composition,
 * whether every tab gets a fixed equal width. The caller's tab lambda must apply the modifier it
 * receives, or no widths are measured.
 */
package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

private val ScrollableTabRowPadding = 52.dp

/**
 * The default indicator indexes tabPositions with selectedTabIndex, so that index must lie within
 * items.
 */
@Composable
public fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
        @Composable { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
            )
        },
    divider: @Composable () -> Unit = { Divider() },
    tab: @Composable (index: Int, item: T, selected: Boolean, modifier: Modifier) -> Unit,
) {
    // Row width in pixels, which stays 0 until the first layout, so available is negative and fits
    // is false on the first pass.
    var size by remember { mutableStateOf(0f) }
    // Maps each tab index to its width in pixels; entries are only ever added.
    var tabSizes by remember { mutableStateOf(mapOf<Int, Float>()) }

    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier
            .onGloballyPositioned {
                size = it.size.toSize().width
            },
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
    ) {
        items.forEachIndexed { index, item ->
            val selected = selectedTabIndex == index
            val density = LocalDensity.current
            // Spread the tabs evenly while their measured widths fit in the row
            val available = size - with(density) { edgePadding.toPx() } * 2
            // For example, a 1080px row at density 2 loses 104px per edge, leaving 872px. Tabs of
            // 200, 250 and 300px sum to 750, so each gets about 290.7px.
            val fits = tabSizes.values.sum() < available
            val tabModifier = Modifier
                .conditional(fits) {
                    // The pixel share of the row width left after both edge paddings is
                    // converted to dp.
                    width(with(density) { (available / items.size).toDp() })
                }
                .onGloballyPositioned {
                    // Only the first measurement is kept, so a later fixed width never replaces
                    // the natural width.
                    if (!tabSizes.containsKey(index)) {
                        // A new map is assigned so the state change triggers recomposition.
                        tabSizes = buildMap {
                            putAll(tabSizes)
                            put(index, it.size.toSize().width)
                        }
                    }
                }
            tab(index, item, selected, tabModifier)
        }
    }
}
