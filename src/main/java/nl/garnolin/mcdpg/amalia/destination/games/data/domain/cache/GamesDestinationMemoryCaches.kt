/*
 * Holds in-memory caches that last as long as their holder: a touch point list, publications by
 * id, and the recently played options.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import java.util.concurrent.ConcurrentHashMap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions

class DynamicTouchPointsMemoryCache {
    /**
     * Volatile makes a list stored from one thread visible to reads on other threads. The value
     * stays null until something stores a list.
     */
    @Volatile
    var touchPoints: List<DynamicTouchPoint>? = null
}

class GamePublicationMemoryCache {
    /**
     * The concurrent map lets several threads read and put without locking. A put replaces any
     * earlier publication with the same id.
     */
    private val publications = ConcurrentHashMap<String, GamePublication>()

    fun get(publicationId: String): GamePublication? = publications[publicationId]

    fun put(publication: GamePublication) {
        publications[publication.publicationId] = publication
    }
}

class RecentlyPlayedOptionItemMemoryCache {
    @Volatile
    var options: RecentlyPlayedOptions? = null
}
