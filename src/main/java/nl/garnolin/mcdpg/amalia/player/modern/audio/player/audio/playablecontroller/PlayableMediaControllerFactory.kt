/*
 * Lets one playable drive the app's shared Media3 player. Every call is moved onto the player's
 * looper. play takes over the player when another item holds it. The other commands act only while
 * this playable owns the player, so they cannot pause or seek another item's audio.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/** Drives the shared player on behalf of one playable, loading it first when another item holds it. */
class PlayableMediaController(
    private val playable: AmaliaAudioPlayable,
    val controller: Player,
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
    private val mapper: AmaliaAudioPlayableMediaItemMapper,
) {
    /**
     * Both must match: the holder's record and the item actually loaded in the player.
     */
    val isOwner: Boolean
        get() = ownerHolder.owner.value?.mediaId == playable.mediaId &&
            controller.currentMediaItem?.mediaId == playable.mediaId

    /** Media3 players take calls on their own thread only; calls from others are posted there. */
    fun onPlayerThread(block: () -> Unit) {
        // Posted blocks run later, so their effects are not yet visible when the call returns.
        if (Looper.myLooper() == controller.applicationLooper) block() else Handler(controller.applicationLooper).post(block)
    }

    fun play() = onPlayerThread {
        // Taking over: load and prepare the item, then record this playable as owner, which makes
        // the current-player flow emit a player for it.
        if (!isOwner) {
            controller.setMediaItem(mapper.map(playable))
            controller.prepare()
            ownerHolder.owner.value = playable
        } else if (controller.playbackState == Player.STATE_ENDED) {
            // A finished item starts again from the beginning.
            controller.seekTo(0)
        }
        controller.play()
    }

    fun pause() = ifOwner { pause() }

    fun seek(positionMillis: Long) = ifOwner { seekTo(positionMillis) }

    fun stop() = ifOwner { stop() }

    fun setPlaybackSpeed(speed: Float) = ifOwner { setPlaybackSpeed(speed) }

    fun setVolume(volume: Float) = ifOwner { this.volume = volume }

    private fun ifOwner(block: Player.() -> Unit) = onPlayerThread {
        if (isOwner) controller.block()
    }
}

class PlayableMediaControllerFactory(
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
    private val mapper: AmaliaAudioPlayableMediaItemMapper,
) {
    fun create(playable: AmaliaAudioPlayable, controller: Player) = PlayableMediaController(playable, controller, ownerHolder, mapper)
}
