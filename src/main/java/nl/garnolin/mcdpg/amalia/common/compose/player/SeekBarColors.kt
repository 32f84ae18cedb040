package nl.garnolin.mcdpg.amalia.common.compose.player

import w0.t0_2

/**
 * Data class, so instances holding the same four colors compare equal.
 */
internal data class SeekBarColors(
    val thumbColor: t0_2,
    val bufferTrackColor: t0_2,
    val progressTrackColor: t0_2,
    val trackBackgroundColor: t0_2
)
