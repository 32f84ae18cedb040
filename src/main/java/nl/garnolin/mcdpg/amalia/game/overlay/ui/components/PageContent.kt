/*
 * Composes a game page: an optional fixed toolbar sits above a full-size area that shows a loading
 * skeleton until a game config is supplied. Once the config is present, the area hosts the game
 * container and forwards its close and error events to the caller's callbacks. With the floating
 * toolbar type, a draggable toolbar is layered over the game and held inside the area's bounds.
 * The preview renders the loading state on a themed background.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Composable
fun PageContent(
    config: AmaliaGameConfig?,
    toolbarType: ToolbarType,
    onTrackPlayerEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onError: (AmaliaGameException) -> Unit,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier,
    ) {
        if (toolbarType == ToolbarType.Default) {
            // The high zIndex makes the Column draw this toolbar after its siblings, so the game
            // area cannot paint over it.
            Toolbar(onClose, onShare, Modifier.zIndex(100f))
        }

        // BoxWithConstraints exposes the area's maximum size in pixels, which the floating
        // toolbar's drag clamping needs.
        BoxWithConstraints(
            modifier =
                Modifier
                    .fillMaxSize()
                    .skeleton(isLoading = config == null),
        ) {
            // Offsets are in pixels and start 20 px from the top-left corner. They are remembered,
            // so they survive recomposition but reset if this box leaves composition.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }

            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            if (config != null) {
                AmaliaGameContainer(
                    config = config,
                    onTrackPlayerEvent = onTrackPlayerEvent,
                    onEvent = { event ->
                        when (event) {
                            // Only Close and Error reach the caller; every other game event is
                            // ignored here.
                            AmaliaGameEvent.Close -> onClose()
                            is AmaliaGameEvent.Error -> onError(event.error)
                            AmaliaGameEvent.GameLoaded -> Unit
                            AmaliaGameEvent.InGameStarted -> Unit
                            AmaliaGameEvent.InGameCompleted -> Unit
                            is AmaliaGameEvent.InGameProgress -> Unit
                            is AmaliaGameEvent.InGameResult -> Unit
                        }
                    },
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = onClose,
                    modifier =
                        Modifier
                            .offset {
                                // The lambda form of offset reads the state during placement, so
                                // each drag step re-places the toolbar without recomposing it.
                                IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt())
                            }
                            .pointerInput(parentWidth, parentHeight) {
                                detectDragGestures { change, dragAmount ->
                                    change.consume()
                                    // The position is clamped so the toolbar stays fully inside
                                    // the area. For example, with a parent width of 1080 and a
                                    // toolbar width of 200, x is kept between 0 and 880, so
                                    // dragging +30 from 870 lands at 880.
                                    toolbarOffsetX = (toolbarOffsetX + dragAmount.x)
                                        .coerceIn(0f, parentWidth.toFloat() - size.width)
                                    toolbarOffsetY = (toolbarOffsetY + dragAmount.y)
                                        .coerceIn(0f, parentHeight.toFloat() - size.height)
                                }
                            },
                )
            }
        }
    }
}

@Composable
fun PreviewPageContent(isDarkTheme: Boolean) {
    PreviewTheme(isDarkTheme) {
        // A null config shows the skeleton, and the Floating type includes the draggable toolbar
        // in the preview.
        PageContent(
            config = null,
            toolbarType = ToolbarType.Floating,
            onTrackPlayerEvent = {},
            onError = {},
            onClose = {},
            onShare = {},
            modifier = Modifier.background(MaterialTheme.colorScheme.onBackground),
        )
    }
}
