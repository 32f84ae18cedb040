package nl.garnolin.mcdpg.amalia.common.compose.player

import h1.i_2

/**
 * Data class, so styles with equal sizes and rounding compare equal.
 */
internal data class SeekBarStyle(
    val trackHeight: i_2,
    val thumbSize: i_2,
    val rounded: Boolean
)
