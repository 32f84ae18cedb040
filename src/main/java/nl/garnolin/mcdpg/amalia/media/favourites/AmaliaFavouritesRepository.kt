/*
 * Holds favourites in memory as a newest-first list and exposes that list as a flow.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/** The user's favourite shows, newest first (kept for the app's run). */
class AmaliaFavouritesRepository {
    private val state = MutableStateFlow<List<Favourite>>(emptyList())
    val favourites: StateFlow<List<Favourite>> get() = state

    fun isFavourite(id: String): Flow<Boolean> = state.map { list -> list.any { it.id == id } }

    fun save(favourite: Favourite) {
        // Re-saving an id replaces its old entry and moves it to the front: saving A into [B, A]
        // gives [A, B].
        state.value = listOf(favourite) + state.value.filterNot { it.id == favourite.id }
    }

    fun delete(id: String) {
        // Unknown ids leave the list unchanged.
        state.value = state.value.filterNot { it.id == id }
    }
}
