/*
 * Gives the default seek bar look: a white thumb and progress over translucent white buffer and
 * background tracks, 4dp tall with a 16dp rounded thumb.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object AmaliaSeekBarDefaults {
    fun colors() = SeekBarColors(
        thumbColor = Color.White,
        bufferTrackColor = Color.White.copy(alpha = 0.4f),
        progressTrackColor = Color.White,
        trackBackgroundColor = Color.White.copy(alpha = 0.2f),
    )

    fun style() = SeekBarStyle(trackHeight = 4.dp, thumbSize = 16.dp, rounded = true)
}
