/*
 * Each call fetches one page's data from the destination API, converts it to domain models and
 * wraps it with resultOf. Network, HTTP-error and conversion exceptions come back as a Failure,
 * and cancellation still propagates. Recently played options are the only data checked against an
 * in-memory cache first. Every other call goes to the network each time. That cache is the only
 * state the class shares between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The destination's pages from the BFF: home lists, bundles, a game's details. */
class AmaliaGamesDestinationRepository(
    private val api: GamesBffApi.Destination,
    private val recentlyPlayedOptionItemMemoryCache: RecentlyPlayedOptionItemMemoryCache,
    private val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter,
    private val gameFeaturedConverter: GameFeaturedConverter,
    private val gameShortBundlesConverter: GameShortBundlesConverter,
    private val gameBundleConverter: GameBundleConverter,
    private val gamePlaylistsConverter: GamePlaylistsConverter,
    private val gameDetailsConverter: GameDetailsConverter,
) {
    /**
     * The fetch and the conversion both run inside resultOf, so an error in either becomes this
     * call's Failure rather than a thrown exception.
     */
    suspend fun getFeatured(): AmaliaResult<List<GameList>> = resultOf { gameFeaturedConverter.convert(api.getFeatured()) }

    suspend fun getShortBundles(): AmaliaResult<List<GameShortBundle>> =
        resultOf { gameShortBundlesConverter.convert(api.getShortBundles()) }

    /**
     * The API path-encodes bundleId before putting it in the URL, so an id with a space, such as
     * "a b", is sent as "a%20b".
     */
    suspend fun getBundle(bundleId: String): AmaliaResult<GameBundle> = resultOf { gameBundleConverter.convert(api.getBundle(bundleId)) }

    suspend fun getPlaylists(): AmaliaResult<List<GameList>> = resultOf { gamePlaylistsConverter.convert(api.getPlaylists()) }

    /**
     * The gameId is path-encoded by the API the same way as a bundle id.
     */
    suspend fun getGameDetails(gameId: String): AmaliaResult<GameDetails> =
        resultOf { gameDetailsConverter.convert(api.getGameDetails(gameId)) }

    /** The games that can show as recently played; fetched once, then kept in memory. */
    suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptions> = resultOf {
        // On a cache hit no request is made. On a miss, the cache is written only after the fetch
        // and conversion succeed, so a failed call leaves it empty and the next call tries the
        // network again. Nothing here clears the cache.
        recentlyPlayedOptionItemMemoryCache.options
            ?: recentlyPlayedOptionsConverter.convert(api.getRecentlyPlayedOptions())
                .also { recentlyPlayedOptionItemMemoryCache.options = it }
    }
}
