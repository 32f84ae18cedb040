package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import kotlinx.coroutines.CompletableDeferred
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** A paid publication that the host's auth provider did not allow. */
class GamePlaybackNotAllowedException(publicationId: String) : Exception("Not allowed to play $publicationId")

/**
 * Asks the host's auth provider (the app's paywall gate) whether a paid publication may be played. The host answers a
 * game publication through its paywall request, as the audio gate asks for audio; the first answer counts.
 */
class GamesDestinationPlayerAuthFactory {
    fun create(publicationId: String) = MCDPGGamePublicationAuthContent(publicationId)

    suspend fun requireAllowed(publicationId: String) {
        val authProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGAuthProvider>()
        val response = CompletableDeferred<MCDPGAuthProviderResponse>()
        authProvider.requestPlaybackAuthorisation(create(publicationId)) { response.complete(it) }
        if (response.await() != MCDPGAuthProviderResponse.Success.Allowed) {
            throw GamePlaybackNotAllowedException(publicationId)
        }
    }
}
