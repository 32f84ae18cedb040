/*
 * Holds the size and shape settings for drawing a seek bar.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.unit.Dp

data class SeekBarStyle(
    val trackHeight: Dp,
    val thumbSize: Dp,
    val rounded: Boolean
)
