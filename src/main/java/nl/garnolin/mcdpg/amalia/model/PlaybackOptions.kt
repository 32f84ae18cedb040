package nl.garnolin.mcdpg.amalia.model

/** How a video starts: at once when it is ready, and muted or not. */
data class PlaybackOptions(val playWhenPrepared: Boolean = false, val initialMutedState: Boolean = false)
