package nl.garnolin.mcdpg.amalia.destination.games.player.data

import android.net.Uri
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Builds the game to play from its publication: its page, title, image and ads; the game starts
 * with the host's parameters and, when someone is signed in, their user id. A paid publication plays
 * only when the host's auth provider allows it.
 */
class AmaliaGameConfigFactory(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val settings: AmaliaDestinationGamesPlayerSettings,
    private val authFactory: GamesDestinationPlayerAuthFactory,
) {
    suspend fun create(config: GamePlayerConfig): AmaliaGameConfig {
        val publication = when (val result = publicationRepository.getPublication(config.publicationId)) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> throw result.e
        }
        if (publication.isPremium) authFactory.requireAllowed(config.publicationId)
        val userId = settings.userIdProvider()
        return AmaliaGameConfig(
            meta = AmaliaGameConfig.Meta(publication.title, publication.image?.url.orEmpty(), pageUrl(publication.url)),
            isPrerollAdsEnabled = publication.isPrerollAdsEnabled,
            startParams = if (userId != null) config.startParams + ("userId" to userId) else config.startParams,
        )
    }

    /** The game page's address, on the server the setting names when it is set. */
    private fun pageUrl(url: String): String =
        gamePageBaseUrlOverride?.let { base -> base + Uri.parse(url).encodedPath.orEmpty().removePrefix("/") } ?: url

    companion object {
        /** When set, the game pages' server (tests point it at a local one); the pages' paths are kept. */
        var gamePageBaseUrlOverride: String? = null
    }
}
