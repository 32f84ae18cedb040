/*
 * Holds one drawable resource ID for each play button icon.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

data class AmaliaPlayButtonIcons(
    val replay: Int,
    val pause: Int,
    val play: Int,
    val stop: Int,
)
