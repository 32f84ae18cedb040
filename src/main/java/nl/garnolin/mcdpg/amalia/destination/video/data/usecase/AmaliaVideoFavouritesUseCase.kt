/*
 * Reads and changes whether a show is a favourite through the favourites repository, and tells the
 * host about each change through a platform message. The three repository parameters have the same
 * type; each serves one role: reading, saving or deleting.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaFavouritesRepository
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/** Whether a show is a favourite, and adding or removing it with the host's confirmation. */
class AmaliaVideoFavouritesUseCase internal constructor(
    private val getFavouriteStateUseCase: AmaliaFavouritesRepository,
    private val saveFavouriteUseCase: AmaliaFavouritesRepository,
    private val deleteFavouriteUseCase: AmaliaFavouritesRepository,
    private val messageHandler: MCDPGPlatformMessageHandler,
) {
    fun isFavourite(id: String): Flow<Boolean> = getFavouriteStateUseCase.isFavourite(id)

    /**
     * isFavourite is the state before the toggle. True deletes the favourite by its id and sends
     * Removed; false saves the whole favourite and sends Added. The message follows the repository
     * call in both cases.
     */
    fun toggle(favourite: Favourite, isFavourite: Boolean) {
        if (isFavourite) {
            deleteFavouriteUseCase.delete(favourite.id)
            messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Removed)
        } else {
            saveFavouriteUseCase.save(favourite)
            messageHandler.onMessage(MCDPGPlatformMessage.Favourite.Added)
        }
    }
}
