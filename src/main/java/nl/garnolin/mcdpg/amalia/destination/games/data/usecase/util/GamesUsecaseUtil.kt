package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/** Puts the player's own state on every stateful publication of a game's details. */
class GameDetailsWithStateEnricher {
    suspend fun enrich(
        details: GameDetails,
        stateOf: suspend (publicationId: String) -> GamePublicationItem.PlayerState.Stateful,
    ): GameDetails = details.copy(
        variants = details.variants.map { variant ->
            variant.copy(publications = variant.publications.map {
                if (it.playerState is GamePublicationItem.PlayerState.Stateful) it.copy(playerState = stateOf(it.publicationId)) else it
            }.toImmutableList())
        }.toImmutableList()
    )
}

/** The games played, most recently played first, each once; games that are no option any more are left out. */
class RecentlyPlayedOptionItemsFilter {
    fun filter(
        options: List<RecentlyPlayedOptionItem>,
        played: List<GamePublicationRecentlyPlayedEntity>,
    ): List<RecentlyPlayedOptionItem> {
        val byGame = options.associateBy { it.gameId }
        return played.sortedByDescending { it.playedAt }.map { it.gameId }.distinct().mapNotNull { byGame[it] }
    }
}
