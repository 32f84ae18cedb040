/*
 * Defines how screens ask whether a series is a favourite and how they toggle it. The default
 * implementation keeps favourites in memory, in a StateFlow map keyed by id. FavouritesParameters
 * bundles the same operations as lambdas for composables; its EMPTY reports nothing as a favourite
 * and ignores taps.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

interface FavouritesViewModel {
    fun isFavourite(seriesId: String): Flow<Boolean>
    fun onToggleFavourite(favourite: Favourite, isFavourite: Boolean)
}

/** The listener's favourite podcasts (kept for the app's run). */
class DefaultFavouritesViewModel : FavouritesViewModel {
    private val favourites = MutableStateFlow<Map<String, Favourite>>(emptyMap())

    /** The favourites, in the order they were added. */
    val all: Flow<List<Favourite>> = favourites.map { it.values.toList() }

    /**
     * Emits again on every change to the map, even when this series' answer stays the same.
     */
    override fun isFavourite(seriesId: String): Flow<Boolean> = favourites.map { seriesId in it }

    override fun onToggleFavourite(favourite: Favourite, isFavourite: Boolean) {
        // isFavourite is the state before the tap: true removes the id, while false adds the entry
        // under favourite.id or replaces an existing one.
        favourites.value = if (isFavourite) favourites.value - favourite.id else favourites.value + (favourite.id to favourite)
    }
}

class FavouritesParameters(
    val isFavourite: (String) -> Flow<Boolean>,
    val onFavouriteClick: (Favourite) -> Unit = {},
    val onToggleFavourite: (Favourite, Boolean) -> Unit,
) {
    constructor(isFavourite: (String) -> Flow<Boolean>, onToggleFavourite: (Favourite, Boolean) -> Unit) :
        this(isFavourite, {}, onToggleFavourite)

    companion object {
        val EMPTY = FavouritesParameters({ flowOf(false) }, {}, { _, _ -> })
    }
}

fun DetailPageItem.Hero.toFavourite() = Favourite(seriesId, title, imageUrl, null)
