package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

/** The publication to play and the parameters the game starts with. */
@Parcelize
data class GamePlayerHostData(val publicationId: String, val startParams: Map<String, String>) : Parcelable

data class GamePlayerHostViewState(val error: AmaliaGamesDestinationPlayerResult.Error? = null)
