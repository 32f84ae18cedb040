/*
 * Builds the top bar of the video show page from its state, and turns each button or tag press
 * into a VideoShowPageAction passed to onAction. Only the Content state fills in the feedback
 * button, share button and tag row, while every state gets the back button.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tag.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.ObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons

/**
 * The caller's modifier is applied only to the outer fade-in app bar; the tag carousel below gets
 * its own fillMaxWidth modifier instead.
 */
@Suppress("ModifierRequired")
@Composable
internal fun VideoShowPageToolbar(
    state: VideoShowPageState,
    onAction: (VideoShowPageAction) -> Unit,
    scrollObserver: ObservableScrollConnection,
    modifier: Modifier = Modifier
) {
    val icons = LocalVideoDestinationIcons.current
    val colors = LocalVideoDestinationColors.current
    // The safe cast yields null for any state other than Content, so each value below falls back:
    // a null share URL or null tags hide their parts, and feedback defaults to false.
    val content = state as? VideoShowPageState.Content
    val shareUrl = content?.shareUrl
    val topNavigationItems = content?.pageData?.topNavigationItems
    val isFeedbackEnabled = content?.isFeedbackEnabled ?: false

    // The scroll offset is passed as a lambda rather than a value, so the app bar reads
    // scrollObserver.offset when it calls it, not once when this function runs.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = {
            VideoDestinationToolbar(
                onBack = { onAction(VideoShowPageAction.BackClick) },
                actions = {
                    if (isFeedbackEnabled) {
                        IconButton(
                            onClick = { onAction(VideoShowPageAction.FeedbackClick) },
                            content = {
                                Icon(
                                    painter = painterResource(icons.feedback),
                                    contentDescription = provideString(StringKey.Common.ContentDescription.Feedback),
                                    tint = colors.toolbarIconTint
                                )
                            }
                        )
                    }
                    if (shareUrl != null) {
                        // shareUrl is a local val, so the non-null smart cast holds inside the
                        // click lambda, and ShareClick carries the URL captured at composition.
                        IconButton(
                            onClick = { onAction(VideoShowPageAction.ShareClick(shareUrl)) },
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.Share,
                                    contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                    tint = colors.toolbarIconTint
                                )
                            }
                        )
                    }
                }
            )
        },
        topNavigation = topNavigationItems?.let { tags ->
            {
                // A null topNavigationItems makes topNavigation itself null rather than an empty
                // lambda, while a non-null empty list still produces a carousel.
                VideoTagCarousel(
                    items = tags,
                    onLinkClick = { link -> onAction(VideoShowPageAction.LinkClick(link)) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        modifier = modifier
    )
}
