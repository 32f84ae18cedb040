/*
 * Renders the game player page: a column with an optional fixed toolbar on top and a full-size
 * area below that shows the game once the page state is Ready and a skeleton while it is Loading.
 * Every toolbar action and game callback becomes a GameDestinationPlayerPageContentEvent sent
 * through the single onEvent callback, so the caller decides how to react. With the Floating
 * toolbar type, the toolbar sits inside the game area instead, and drag gestures move it while
 * keeping it within the area's pixel bounds. A preview renders the loading state for each value
 * from BooleanPreviewParameterProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.BooleanPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

@Composable
internal fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    isFeedbackEnabled: Boolean,
    isPremiumToolbar: Boolean,
    onEvent: (GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When feedback is disabled, Toolbar gets null rather than a no-op lambda, so it receives no
    // feedback handler at all; when enabled, the handler forwards Feedback.
    val feedbackAction = if (isFeedbackEnabled) {
        { onEvent(GameDestinationPlayerPageContentEvent.Feedback) }
    } else {
        null
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the Default type draws this fixed toolbar above the game area; zIndex 100 draws it
        // over its siblings in the column, including the box below.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                isPremiumToolbar = isPremiumToolbar,
                onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                onShare = { onEvent(GameDestinationPlayerPageContentEvent.Share) },
                onFeedback = feedbackAction,
                modifier = Modifier.zIndex(100F),
            )
        }
        // Fills the rest of the column. The skeleton is driven only by the Loading state, and the
        // constraints read below are the box's maximum size in pixels, which bound the floating
        // toolbar.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().skeleton(
                isLoading = pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Loading,
            ),
        ) {
            // Position of the draggable floating toolbar
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }
            // These pixel limits clamp the drag and also key pointerInput below.
            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            // The smart cast to Ready exposes config. In any other state the area holds nothing
            // but the skeleton and any floating toolbar.
            if (pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready) {
                AmaliaGameContainer(
                    config = pageState.config,
                    onTrackEvent = { trackingEvent ->
                        onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(trackingEvent))
                    },
                    onGameEvent = { event ->
                        val result = when (event) {
                            // The when is used as an expression with no else branch, so a new
                            // AmaliaGameEvent type needs a mapping here before this compiles. Each
                            // case maps one-to-one, carrying the error, data or progress payload
                            // across.
                            AmaliaGameEvent.Close -> GameDestinationPlayerPageContentEvent.Close
                            is AmaliaGameEvent.Error -> GameDestinationPlayerPageContentEvent.Error(
                                event.error,
                            )
                            AmaliaGameEvent.GameLoaded -> GameDestinationPlayerPageContentEvent.GameLoaded
                            AmaliaGameEvent.InGameStarted -> GameDestinationPlayerPageContentEvent.InGameStarted
                            AmaliaGameEvent.InGameCompleted -> GameDestinationPlayerPageContentEvent.InGameCompleted
                            is AmaliaGameEvent.InGameResult -> GameDestinationPlayerPageContentEvent.InGameResult(
                                data = event.data,
                            )
                            is AmaliaGameEvent.InGameProgress -> GameDestinationPlayerPageContentEvent.InGameProgress(
                                progress = event.data,
                            )
                        }
                        onEvent(result)
                    },
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                // The offset comes before pointerInput so the gesture area moves with the toolbar.
                // Offsets are in pixels and start 20 px from the top-left corner.
                FloatingToolbar(
                    onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                    modifier = Modifier
                        .offset { IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt()) }
                        .pointerInput(parentWidth, parentHeight) {
                            // Keying pointerInput on the parent size restarts this detector with
                            // fresh bounds when the box resizes. Consuming each change keeps the
                            // drag from reaching other handlers.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Each axis is clamped so the toolbar stays inside the box, where
                                // size is the toolbar's own size. For example, a parent width of
                                // 1080 and a toolbar width of 200 give the range 0..880, so an
                                // offset of 870 dragged by 30 ends at 880.
                                toolbarOffsetX = (toolbarOffsetX + dragAmount.x).coerceIn(
                                    0f,
                                    parentWidth.toFloat() - size.width,
                                )
                                toolbarOffsetY = (toolbarOffsetY + dragAmount.y).coerceIn(
                                    0f,
                                    parentHeight.toFloat() - size.height,
                                )
                            }
                        },
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPageContent(
    @PreviewParameter(BooleanPreviewParameterProvider::class) isDarkTheme: Boolean,
) {
    // Shows the Loading state with the Default toolbar and feedback enabled; onEvent ignores every
    // event.
    PreviewTheme(isDarkTheme) {
        GameDestinationPlayerPageContent(
            pageState = mockedLoadingPageState(),
            toolbarType = ToolbarType.Default,
            isFeedbackEnabled = true,
            isPremiumToolbar = true,
            onEvent = {},
        )
    }
}
