/*
 * Shows a scrollable tab row tied to a pager, so the highlighted tab follows the pager's current
 * page and tapping a tab animates the pager to it. Colours and the underline colour come from
 * LocalThemeData, and each item becomes a tab through the title and coach-mark producers. The
 * underline stays hidden at first and is revealed after a delay. The whole row can be drawn as a
 * skeleton placeholder.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * A tab's index is used directly as a pager page, so items should match the pager's pages one to
 * one.
 */
@Composable
internal fun <T> GamesDestinationTabRow(
    variantPagerState: PagerState,
    items: List<T>,
    titleProducer: (T) -> String,
    coachMarkProducer: (T) -> AmaliaCoachMarkProperties = { AmaliaCoachMarkProperties.Disabled },
    showAsSkeleton: Boolean = false,
) {
    val tabs = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors
    // The scope belongs to this composition, so a running page animation is cancelled when the row
    // leaves it.
    val scope = rememberCoroutineScope()

    // Reading currentPage here makes the row recompose, and move its selection, whenever the pager
    // settles on a new page.
    AmaliaScrollableTabRow(
        items = items,
        selectedTabIndex = variantPagerState.currentPage,
        modifier =
            Modifier
                .background(colors.background)
                .padding(
                    horizontal = 20.dp,
                ).skeleton(isVisible = showAsSkeleton),
        containerColor = colors.background,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            var isIndicatorVisible by remember {
                mutableStateOf(false)
            }

            // The indicator only slides in after a short delay
            LaunchedEffect(null) {
                // The constant key makes this run once per entry into composition, not again on
                // each page change.
                delay(Constants.tabIndicatorSlideInDelay)
                isIndicatorVisible = true
            }

            AnimatedVisibility(
                isIndicatorVisible,
                enter =
                    slideInHorizontally {
                        // The indicator starts offset by half its width, so a 120px underline
                        // slides in from 60px to the right.
                        it / 2
                    },
                exit = fadeOut(),
            ) {
                with(TabRowDefaults) {
                    // tabIndicatorOffset places and sizes the underline to match the current
                    // page's tab.
                    Indicator(
                        Modifier
                            .tabIndicatorOffset(
                                tabPositions[variantPagerState.currentPage],
                            ),
                        color = tabs.selected.colors.underline,
                    )
                }
            }
        },
        tab = { i, t, isSelected, modifier ->
            GamesDestinationTab(
                i,
                title = titleProducer(t),
                coachMarkProps = coachMarkProducer(t),
                isSelected = isSelected,
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, which is why it runs in a coroutine
                        // launched from the click.
                        variantPagerState.animateScrollToPage(i)
                    }
                },
                modifier = modifier,
            )
        },
    )
}
