package nl.garnolin.mcdpg.amalia.player.modern.core.player

import kotlinx.coroutines.flow.Flow

/** A player of one playable [P]; its states [S] carry a playback state [PS]. */
interface AmaliaPlayer<P, PS, S> {
    fun play()
    fun pause()
    fun seek(positionMillis: Long)
    fun stop()
    fun setPlaybackSpeed(speed: Float)
    fun setVolume(volume: Float)
    fun dispose()
    val stateFlow: Flow<S>
}
