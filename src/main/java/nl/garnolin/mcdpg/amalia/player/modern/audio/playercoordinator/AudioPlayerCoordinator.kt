package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/** Gives views a player of the item they show. */
fun interface AudioPlayerCoordinator {
    fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer
}

/** Players made on this device's shared Media3 player, whose current holder [ownerHolder] tracks. */
class LocalAudioPlayerCoordinatorFactory(
    private val ownerHolder: AudioSharedPlayerOwnerHolder,
    private val audioPlayerFactory: AudioPlayerFactory,
) {
    fun create() = AudioPlayerCoordinator { playable ->
        audioPlayerFactory.create(playable)
    }
}
