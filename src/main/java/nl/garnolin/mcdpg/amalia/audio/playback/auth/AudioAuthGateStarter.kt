/*
 * Maps the player's playable to auth content and asks the auth provider about it. Allowed starts
 * the player, NotAllowed does nothing, and Failure shows a toast built from the exception.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

/** Asks the host whether a player's item may play, and plays it when allowed. */
class AudioAuthGateStarter internal constructor(
    private val authProvider: MCDPGAuthProvider,
    private val contentMapper: AuthAudioContentMapper,
    private val toastFactory: PodcastAuthGateToastFactory,
) {
    suspend fun playAudioContent(player: AmaliaAudioPlayer, onDone: () -> Unit) {
        authProvider.requestPlaybackAuthorisation(contentMapper.from(player.playable)) { response ->
            when (response) {
                MCDPGAuthProviderResponse.Success.Allowed -> player.play()
                MCDPGAuthProviderResponse.Success.NotAllowed -> Unit
                is MCDPGAuthProviderResponse.Failure -> toastFactory.createFrom(response.exception).show()
            }
            // onDone runs after every response, whichever branch was taken, so callers can rely on
            // it once the provider answers.
            onDone()
        }
    }
}
