/*
 * Audio-specific player contract that fixes the generic player's type arguments to the audio ones.
 * Alongside the state stream, it exposes the playable being played and a synchronous snapshot of
 * the current state.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.player.AmaliaPlayer

interface AmaliaAudioPlayer : AmaliaPlayer<AmaliaAudioPlayable, AmaliaAudioPlayerPlaybackState, AmaliaAudioPlayerState> {

    val playable: AmaliaAudioPlayable

    val state: AmaliaAudioPlayerState

    override val stateFlow: Flow<AmaliaAudioPlayerState>
}
