/*
 * Picks the auth content variant that matches a playable's audio type (podcast, radio or article)
 * and carries the playable's media id into that variant unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Maps an [AmaliaAudioPlayable] to the appropriate [MCDPGAudioAuthContent].
 */
internal class AuthAudioContentMapper {
    fun from(playable: AmaliaAudioPlayable): MCDPGAuthContent {
        // This when has no else branch, so if a new PlaybackType.Audio value is added, this code
        // stops compiling until that value gets its own branch.
        return when (playable.type) {
            PlaybackType.Audio.Podcast ->
                MCDPGAudioAuthContent.Podcast(playable.mediaId)
            PlaybackType.Audio.Radio ->
                MCDPGAudioAuthContent.Radio(playable.mediaId)
            PlaybackType.Audio.Article ->
                MCDPGAudioAuthContent.Article(playable.mediaId)
        }
    }
}
