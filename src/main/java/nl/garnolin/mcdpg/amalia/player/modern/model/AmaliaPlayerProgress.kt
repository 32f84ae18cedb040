package nl.garnolin.mcdpg.amalia.player.modern.model

/** Where playback stands in an item, in milliseconds, and how much of it is loaded. */
data class AmaliaPlayerProgress(val positionMillis: Long, val durationMillis: Long, val bufferedFraction: Float)
