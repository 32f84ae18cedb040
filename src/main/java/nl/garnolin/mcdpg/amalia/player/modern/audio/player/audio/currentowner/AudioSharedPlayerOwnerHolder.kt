package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

/** The playable that currently holds the shared Media3 player. */
class AudioSharedPlayerOwnerHolder {
    val owner = MutableStateFlow<AmaliaAudioPlayable?>(null)
}

/** Hands out a player of whatever holds the shared player; the collector disposes each one it gets. */
class AmaliaCurrentAudioPlayerProvider {
    fun createCurrentPlayerFlow(scope: CoroutineScope): Flow<AmaliaAudioPlayer?> {
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        val factory = koin.get<AudioPlayerFactory>()
        return koin.get<AudioSharedPlayerOwnerHolder>().owner
            .map { playable -> playable?.let(factory::create) }
            .stateIn(scope, SharingStarted.Lazily, null)
    }
}
