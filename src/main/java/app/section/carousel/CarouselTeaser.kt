/*
 * Draws a horizontally paged carousel of articles, with a dot indicator and previous and next
 * arrow buttons layered in one Box. The caller owns the PagerState, and the pager, the indicator
 * and both arrows all read it. The arrows change the page from a coroutine, and the pager and the
 * dots redraw from that state. Each page renders its article through TeaserContent with a carousel
 * copy of the section config, and taps go straight to onItemTap.
 */
package app.section.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.section.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.popular.core.model.data.ArticleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.TeaserItem
import section.TeaserConfig
import teaser.TeaserContent
import teaser.TeaserSize
import app.compose.getBrandColor
import app.compose.getRegionPrimaryColorNoDark

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun CarouselTeaser(
    pagerState: PagerState,
    carouselItems: List<ArticleItem>,
    onItemTap: (TeaserItem) -> Unit,
    sectionConfig: TeaserConfig
) {
    // Worked example: on a 360dp-wide screen with a 16dp side margin, the pager height is (360 -
    // 32) / 1.33, about 246.6dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Page height derived from the usable screen width at a 1.33 ratio
    val pageSize = (screenWidth.dp - 2 * dimensionResource(R.dimen.grid_1_0_5))
        .div(1.33f)
    val horizontalAlignment = Alignment
    // The scope is tied to this composition, so a pending page change is cancelled if the carousel
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val spaceBetweenPagerDots = 12.dp
    val pagerDotSize = 8.dp
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Page count follows the list, so an empty list gives zero pages, no dots and, further
        // down, neither arrow.
        HorizontalPager(
            count = carouselItems.size,
            modifier = Modifier
                .fillMaxWidth()
                .height(pageSize),
            state = pagerState,
        ) { pageItemIndex ->
            val largeItem = carouselItems[pageItemIndex]

            largeItem?.let {
                largeItem.TeaserContent(
                    onTap = onItemTap,
                    config = sectionConfig.copy(
                        showCreditDate = true,
                        customSize = TeaserSize.CAROUSEL
                    )
                )
            }
        }
        // Drawn after the pager, so the Box places the dots over the page content near the bottom
        // edge; the active dot uses the region colour only when the config asks for it.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(15.dp).align(horizontalAlignment.BottomCenter),
            inactiveColor = Color(0x4DFFFFFF),
            activeColor = if (sectionConfig.useRegionColor) {
                MaterialTheme.colors.getRegionPrimaryColorNoDark()
            } else {
                MaterialTheme.colors.getBrandColor()
            },
            indicatorWidth = pagerDotSize,
            indicatorHeight = pagerDotSize,
            spacing = spaceBetweenPagerDots,
        )

        // Hidden on the first page, since there is no earlier page to go back to.
        if (pagerState.currentPage > 0) {
            IconButton(
                onClick = {
                    coroutineScope.launch(Dispatchers.Main) {
                        // Jumps without animation and reads the page at click time rather than the
                        // value captured during composition.
                        pagerState.scrollToPage(pagerState.currentPage - 1)
                    }
                },
                modifier = Modifier.align(horizontalAlignment.CenterStart)
                    .size(40.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.previous_slider),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.Unspecified
                )
            }
        }

        val totalPages = pagerState.pageCount
        val currentPage = pagerState.currentPage
        // With three pages, the next arrow shows on pages 0 and 1 and disappears on page 2.
        if (currentPage < totalPages - 1) {
            IconButton(
                onClick = {
                    coroutineScope.launch(Dispatchers.Main) {
                        pagerState.scrollToPage(pagerState.currentPage + 1)
                    }
                },
                modifier = Modifier.align(horizontalAlignment.CenterEnd)
                    .size(40.dp),
                enabled = currentPage < totalPages - 1,
            ) {
                Icon(
                    painter = painterResource(R.drawable.next_slider),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
