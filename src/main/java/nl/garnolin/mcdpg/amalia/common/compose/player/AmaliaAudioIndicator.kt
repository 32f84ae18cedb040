/*
 * Draws a row of rounded bars in a 24dp canvas that bounce while playing is true and rest as small
 * squares otherwise. While playing, a DisposableEffect starts an endlessly reversing ValueAnimator
 * over random keyframes and writes each frame into the completion state, which triggers a redraw.
 * Each draw divides the width into equal bars, sizes each bar from completion with
 * calculateBarSize, and centres it vertically with calculateBarOffset.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.animation.ValueAnimator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
internal fun AmaliaAudioIndicator(
    playing: Boolean,
    modifier: Modifier = Modifier,
    bars: Int = 4,
    color: Color = Color.Unspecified
) {
    var completion by remember { mutableFloatStateOf(0f) }
    var animator: ValueAnimator? = null
    if (playing) {
        // The effect stays in composition only while playing is true, so onDispose cancels the
        // animator once playing turns false or the indicator leaves.
        DisposableEffect(Unit) {
            animator = createAnimator { completion = it }
            animator?.start()
            onDispose {
                animator?.cancel()
                animator = null
            }
        }
    }
    Canvas(modifier = modifier.size(24.dp)) {
        val spacing = 2.dp.toPx()
        // With 4 bars on 24dp, spacing takes 6dp, leaving 18dp, so each bar is 4.5dp wide.
        val totalSpacing = (bars - 1) * spacing
        val available = this.size.width - totalSpacing
        val barWidth = available / bars
        for (i in 0 until bars) {
            val barSize = calculateBarSize(
                drawScope = this,
                bars = bars,
                index = i,
                barWidth = barWidth,
                completion = completion,
                playing = playing
            )
            val offset = calculateBarOffset(
                drawScope = this,
                index = i,
                spacing = spacing,
                barSize = barSize
            )
            drawRoundRect(
                color = color,
                topLeft = offset,
                size = barSize,
                cornerRadius = CornerRadius(x = barSize.width / 2)
            )
        }
    }
}

@Composable
private fun AudioIndicatorPreview(
    playing: Boolean
) {
    AmaliaAudioIndicator(
        playing = playing,
        modifier = Modifier.size(24.dp)
    )
}

private fun calculateBarOffset(drawScope: DrawScope, index: Int, spacing: Float, barSize: Size): Offset {
    // Bars are laid out left to right at fixed steps of width plus spacing, with each bar's
    // vertical centre on the canvas centre.
    return Offset(
        x = index * (barSize.width + spacing),
        y = drawScope.center.y - barSize.height / 2
    )
}

private fun calculateBarSize(
    drawScope: DrawScope,
    bars: Int,
    index: Int,
    barWidth: Float,
    completion: Float,
    playing: Boolean
): Size {
    // When not playing, completion is ignored and each bar is a square of its own width.
    if (!playing) return Size(width = barWidth, height = barWidth)

    val height = drawScope.size.height
    // Even and odd bars move in opposite phase: at completion 0.3, even bars take 30% of the
    // height and odd bars take 70%, each floored at the bar width.
    return when (index % 2 == 0) {
        true -> max(height * completion, barWidth)
        false -> max(height - completion * height, barWidth)
    }.let {
        Size(
            width = barWidth,
            height = (it * sin(PI * bars * ((index + 1f) / (bars + 1f)))).toFloat()
        )
    }
}

private fun createAnimator(onUpdate: (Float) -> Unit): ValueAnimator {
    val anchorCount = 30
    val anchors = FloatArray(anchorCount) {
        // Each keyframe is a random ninth, nudged up on even and down on odd positions, then
        // clamped to 0.1–0.8: a step of 1.0 becomes 0.8, and a step of 1/9 becomes 0.1.
        val step = (1..9).random() / 9.0
        val offset = if (it % 2 == 0) 0.1 else -0.1
        min(0.8, max(0.1, step + offset)).toFloat()
    }
    return ValueAnimator.ofFloat(*anchors).apply {
        // Thirty keyframes take 6000ms per pass, then play back in reverse without end.
        duration = anchorCount * 200L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // Any animated value that is not a Float is reported as 0.
            onUpdate(it.animatedValue as? Float ?: 0f)
        }
    }
}
