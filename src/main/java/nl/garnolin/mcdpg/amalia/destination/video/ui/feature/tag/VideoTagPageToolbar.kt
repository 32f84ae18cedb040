/*
 * Builds the tag page's app bar by passing VideoDestinationFadeInAppBar a scroll-offset reader, a
 * toolbar with a back action and, for loaded content only, a carousel of navigation links.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tag.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.ObservableScrollConnection

@Composable
internal fun VideoTagPageToolbar(
    state: VideoTagPageState,
    scrollObserver: ObservableScrollConnection,
    onBackClick: () -> Unit,
    onLinkClick: (link: AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lambda is remembered per scrollObserver, so it reads the current offset on each call
    // rather than a value captured at composition.
    VideoDestinationFadeInAppBar(
        getScrollDistance = remember(scrollObserver) { { scrollObserver.offset } },
        toolbar = {
            VideoDestinationToolbar(
                onBack = onBackClick,
            )
        },
        topNavigation = (state as? VideoTagPageState.Content)?.pageData?.topNavigationItems?.let { navItems ->
            {
                // This slot exists only when state is Content with non-null topNavigationItems;
                // during Loading topNavigation is null.
                VideoTagCarousel(
                    modifier = Modifier.fillMaxWidth(),
                    items = navItems,
                    onLinkClick = onLinkClick,
                )
            }
        },
        modifier = modifier,
    )
}
