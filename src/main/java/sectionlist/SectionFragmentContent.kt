/*
 * Renders a section's list state: a centred spinner while nothing is loaded yet, an error with a
 * retry button when loading failed with nothing to show, and otherwise a lazy list. Each item's
 * type picks its composable: carousel, weather, zone, collection or a plain compact teaser. A
 * launched effect watches the list layout to report scroll depth as a percentage, record visible
 * teaser ids in the view model and close the tooltip. Taps go to the view model, except collection
 * teasers, which navigate to the collection screen.
 */
package sectionlist

import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import pelderio.PeldeRioTeaserCompose
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.teaser.CompactTeaser
import app.section.carousel.CarouselTeaser
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import app.compose.teaser.components.TeaserConfig
import app.weather.detail.weatherDetail
import com.pritefen.MainActivity
import com.pritefen.R
import androidx.core.os.bundleOf
import com.pritefen.section.SectionListViewModel
import com.pritefen.section.SectionState

/** The section's items under its header: teasers, carousels and the weather detail, or that they load or failed. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SectionFragmentContent(
    state: SectionState,
    onRefresh: () -> Unit,
    listViewModel: SectionListViewModel,
    showDatePicker: Boolean,
    checkLocation: () -> Unit,
    isMostRecent: Boolean,
    hasRegion: Boolean,
    closeToolTip: () -> Unit,
    onScroll: (Int) -> Unit,
) {
    // Read during composition because the tap lambdas below run later, outside composition, where
    // LocalContext can't be read.
    val context = LocalContext.current
    // The list state belongs to the view model, so the scroll position outlives this composable.
    val listState = listViewModel.listState
    // Items already present win over loading and error: while a refresh runs or after it fails,
    // the old list stays visible.
    when {
        state.items.isEmpty() && state.isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        // The error view shows only when there are no items; the test tag lets UI tests find it.
        state.items.isEmpty() && state.error != null -> Column(
            Modifier.fillMaxSize().padding(24.dp).testTag("sectionError"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.news_section_error))
            TextButton(onClick = onRefresh) { Text(stringResource(R.string.news_retry)) }
        }
        else -> {
            // Dates show when the date picker is on or the section is the most recent one.
            val config = TeaserConfig(sectionType = state.section?.type, showDate = showDatePicker || isMostRecent)
            // Lets the long-running collector below read the newest items without restarting when
            // the list changes.
            val items by rememberUpdatedState(state.items)
            // Keyed on the list state alone, so the collector starts once and keeps running across
            // recompositions.
            LaunchedEffect(listState) {
                snapshotFlow { listState.layoutInfo }.collect { info ->
                    val total = info.totalItemsCount
                    // With no visible items the last index falls back to 0.
                    val last = info.visibleItemsInfo.lastOrNull()?.index ?: 0
                    // Depth is the share of items reached: last visible index 9 of 40 items gives
                    // (9 + 1) * 100 / 40 = 25. The guard skips the division for an empty list.
                    if (total > 0) onScroll((last + 1) * 100 / total)
                    // Visible indexes are looked up in the newest items; an index past its end or
                    // an item without a teaser is skipped.
                    info.visibleItemsInfo.forEach { visible -> items.getOrNull(visible.index)?.teaser?.let { listViewModel.visibleItems += it.id } }
                    // Runs on every layout change that shows at least one item, so the tooltip
                    // closes as soon as the list appears.
                    if (info.visibleItemsInfo.isNotEmpty()) closeToolTip()
                }
            }
            // One view pool per list, kept across recompositions and shared by every zone teaser
            // in it.
            val embedViewPool = remember { MCDPGEmbedViewPool() }
            LazyColumn(Modifier.fillMaxWidth().testTag("sectionList"), state = listState) {
                // An item whose type-specific data is null renders nothing.
                items(state.items) { item ->
                    when (item.type) {
                        "carousel" -> item.items?.let { articles ->
                            CarouselTeaser(rememberPagerState(), articles, { listViewModel.openTeaser(context, it) }, config)
                        }
                        "weather" -> item.weather?.let { data ->
                            weatherDetail(data, { url -> listViewModel.openTeaser(context, app.events.TeaserTapEvent("weather", null, url)) }, checkLocation)
                        }
                        "zone" -> item.zone?.let { zone ->
                            PeldeRioTeaserCompose(zone, { listViewModel.openTeaser(context, it) }, config, embedViewPool)
                        }
                        "collection" -> item.teaser?.let { teaser ->
                            CompactTeaser(teaser, { (context as? MainActivity)?.navigator()?.navigate(R.id.collection, bundleOf("articleId" to teaser.id)) }, sectionConfig = config)
                            // The collection tap navigates with the article id as argument through
                            // the main activity's navigator; from any other context it does
                            // nothing.
                            Divider()
                        }
                        else -> item.teaser?.let { teaser ->
                            CompactTeaser(teaser, { listViewModel.openTeaser(context, it) }, sectionConfig = config)
                            // Any other type falls back to a compact teaser opened through the
                            // view model, followed by a divider.
                            Divider()
                        }
                    }
                }
            }
        }
    }
}
