/*
 * Draws a media seek bar as a Material 3 Slider whose value is the fraction of position over
 * duration. It adds a custom thumb that grows while dragged and a track of three stacked lines.
 * AmaliaSeekBar keeps a dragging flag that the lambdas given to SeekBarInteractionSource set and
 * clear, and those lambdas also forward to the caller's onStart and onStop. The flag drives the
 * animated thumb size. The Slider reports raw fractions through onChange, so callers map them back
 * to a playback position themselves.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.minutes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AmaliaSeekBar(
    duration: Long,
    position: Long,
    onChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    colors: SeekBarColors = AmaliaSeekBarDefaults.colors(),
    style: SeekBarStyle = AmaliaSeekBarDefaults.style(),
    enabled: Boolean = true,
    buffer: Float = 0f,
    onStart: () -> Unit = {},
    onStop: () -> Unit = {},
) {
    // Survives recomposition and is flipped only by the interaction source callbacks below.
    var dragging by remember { mutableStateOf(false) }
    
    // A zero duration gives 0 instead of dividing by zero. For example, position 60000 over
    // duration 120000 gives 0.5. The result is not clamped, so a position past the duration yields
    // a value above 1.
    val progress = if (duration == 0L) 0f else position.toFloat() / duration
    
    // Remembered so that the Slider and the Thumb share one instance, which lets the thumb see the
    // slider's drag interactions.
    val source = remember {
        SeekBarInteractionSource(
            onStart = {
                dragging = true
                onStart()
            },
            onStop = {
                dragging = false
                onStop()
            },
        )
    }

    // While dragging, the thumb animates to 125% of the style size over 200 ms, so a 20dp thumb
    // grows to 25dp.
    val thumbSize: Dp by animateDpAsState(
        targetValue = if (dragging) style.thumbSize * 1.25f else style.thumbSize,
        animationSpec = tween(durationMillis = 200),
        label = "ThumbAnimation"
    )

    val sliderColors = SliderDefaults.colors(
        thumbColor = colors.thumbColor,
        activeTrackColor = colors.progressTrackColor,
        inactiveTrackColor = colors.bufferTrackColor,
    )

    // The track lambda draws background, buffer and progress in that order, so each later layer
    // paints over the earlier ones.
    Slider(
        modifier = modifier,
        value = progress,
        enabled = enabled,
        onValueChange = onChange,
        colors = sliderColors,
        interactionSource = source,
        thumb = {
            if (enabled) {
                SliderDefaults.Thumb(
                    interactionSource = source,
                    modifier = Modifier
                        .offset {
                            // Keeps a thumb smaller than 20dp centered on the track
                            val size = if (thumbSize < 20.dp) {
                                // The gap to 20dp is converted to pixels and then halved with
                                // integer division. A 16dp thumb gets 4dp of gap, so it shifts
                                // about 2dp right and 2dp down.
                                IntOffset(
                                    x = ((20.dp - thumbSize).roundToPx() / 2),
                                    y = ((20.dp - thumbSize).roundToPx() / 2)
                                )
                            } else {
                                IntOffset(0, 0)
                            }
                            size
                        }
                    ,
                    colors = sliderColors,
                    enabled = enabled,
                    thumbSize = DpSize(width = thumbSize, height = thumbSize)
                )

            }
        },
        track = {
            SeekBarTrack(
                value = 1f,
                color = colors.trackBackgroundColor,
                style = style
            )
            SeekBarTrack(
                value = buffer,
                color = colors.bufferTrackColor,
                style = style
            )
            SeekBarTrack(
                value = progress,
                color = colors.progressTrackColor,
                style = style
            )
        }
    )
}

@Preview
@Composable
fun PreviewAmaliaSeekBar(
    enabled: Boolean
) {
    
    // Shows a two-minute item played halfway with half of it buffered.
    AmaliaSeekBar(
        duration = 2.minutes.inWholeMilliseconds,
        position = 1.minutes.inWholeMilliseconds,
        onChange = {},
        enabled = enabled,
        buffer = 0.5f,
        onStart = {},
        onStop = {},
    )
}

@Composable
private fun SeekBarTrack(
    value: Float,
    color: Color,
    modifier: Modifier = Modifier,
    style: SeekBarStyle = AmaliaSeekBarDefaults.style()
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(style.trackHeight)
    ) {
        // Draws a line from the left edge to width × value at mid-height. The stroke is as thick
        // as the canvas, so the visible thickness equals style.trackHeight.
        drawLine(
            color = color,
            start = Offset(0f, center.y),
            end = Offset(size.width * value, center.y),
            strokeWidth = size.height,
            cap = if (style.rounded) StrokeCap.Round else StrokeCap.Butt
        )
    }
}
