package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

interface FavouritesViewModel {
    fun isFavouriteShow(showId: String): Flow<Boolean>
    fun onToggleFavouriteShow(favourite: Favourite, isFavourite: Boolean)
}

/** The pages' favourite-show handling, over the favourites use case. */
class DefaultFavouritesViewModel(private val favouritesUseCase: AmaliaVideoFavouritesUseCase) : FavouritesViewModel {
    override fun isFavouriteShow(showId: String): Flow<Boolean> = favouritesUseCase.isFavourite(showId)

    override fun onToggleFavouriteShow(favourite: Favourite, isFavourite: Boolean) = favouritesUseCase.toggle(favourite, isFavourite)
}

/** What a page hands its favourite stars: whether a show is a favourite, opening and toggling one. */
class FavouritesParameters(
    val isFavouriteShow: (String) -> Flow<Boolean>,
    val onFavouriteShowClick: (Favourite) -> Unit = {},
    val onToggleFavouriteShow: (Favourite, Boolean) -> Unit,
) {
    companion object {
        val EMPTY = FavouritesParameters({ flowOf(false) }, {}, { _, _ -> })
    }
}
