/*
 * Groups the four colors a seek bar uses for its thumb and track layers.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

data class SeekBarColors(
    val thumbColor: Color,
    val bufferTrackColor: Color,
    val progressTrackColor: Color,
    val trackBackgroundColor: Color
)
