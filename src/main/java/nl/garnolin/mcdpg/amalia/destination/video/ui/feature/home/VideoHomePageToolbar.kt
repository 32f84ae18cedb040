/*
 * Builds the video home page's top bar and turns its clicks into page actions passed to onAction.
 * The page state is narrowed to its Content form to read the top navigation items and the feedback
 * flag. Any other state gets no tag carousel and no feedback button. The toolbar and the optional
 * carousel are handed to a fade-in app bar that reads the scroll offset from the shared scroll
 * connection. A preview renders the bar with sample content.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tag.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.ObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons

@Composable
internal fun VideoHomePageToolbar(
    state: VideoHomePageState,
    scrollObserver: ObservableScrollConnection,
    onAction: (VideoHomePageAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val icons = LocalVideoDestinationIcons.current
    val colors = LocalVideoDestinationColors.current
    // A safe cast, so any non-Content state gives null here; navigation items then stay null and
    // feedback falls back to false.
    val content = state as? VideoHomePageState.Content
    val navigationItems = content?.pageData?.topNavigationItems
    val isFeedbackEnabled = content?.isFeedbackEnabled ?: false
    // Stays null when there are no navigation items, so the app bar gets no top navigation slot;
    // otherwise each carousel link click is sent as a LinkClick action.
    val tabContent = navigationItems
        ?.let { items ->
            @Composable {
                VideoTagCarousel(
                    items = items,
                    onLinkClick = { link -> onAction(VideoHomePageAction.LinkClick(link)) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    // pageConfig is read from the state itself rather than from content, so this check holds for
    // every state type.
    val isLiveSport = state.pageConfig.mountpoint == AmaliaVideoMountpoint.LIVE_SPORT
    // Only the LIVE_SPORT mountpoint gets a back handler that sends BackClick; every other
    // mountpoint passes null.
    val onBackClick = if (isLiveSport) {{ onAction(VideoHomePageAction.BackClick) }} else null
    val toolbar = @Composable {
        VideoDestinationToolbar(
            onBack = onBackClick,
            actions = {
                if (isFeedbackEnabled) {
                    IconButton(
                        onClick = {
                            onAction(VideoHomePageAction.FeedbackClick)
                        }
                    ) {
                        Icon(
                            painter = painterResource(
                                icons.feedback
                            ),
                            contentDescription = provideString(
                                key = StringKey.Common.ContentDescription.Feedback
                            ),
                            tint = colors.toolbarIconTint
                        )
                    }
                }
            },
            content = {
                Image(
                    painter = painterResource(
                        state.toolbarImage
                    ),
                    contentDescription = null
                )
            }
        )
    }
    // The offset is read inside a lambda, so the app bar gets the current scroll distance each
    // time it calls it rather than a value fixed at composition.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = toolbar,
        topNavigation = tabContent,
        modifier = modifier
    )
}

@Composable
internal fun PreviewVideoHomePageToolbar() {
    // Feedback is enabled so the preview shows the icon; remember keeps one scroll connection
    // across recompositions.
    Preview(content = {
        VideoHomePageToolbar(
            state = VideoHomePageState.Content(
                pageConfig = VideoHomePageConfig.PREVIEW,
                pageData = PREVIEW,
                toolbarImage = R.drawable.mcdpg_drawable_null,
                showFeedbackDialog = false,
                isFeedbackEnabled = true
            ),
            scrollObserver = remember { ObservableScrollConnection() },
            onAction = {}
        )
    })
}
