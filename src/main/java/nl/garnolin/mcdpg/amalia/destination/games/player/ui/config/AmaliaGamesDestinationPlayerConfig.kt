package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the host asks the player to play: a publication and the game's start parameters. */
@Parcelize
data class AmaliaGamesDestinationPlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String> = emptyMap(),
) : Parcelable

/** The player's own view of its config, handed to its view model and tracker. */
@Parcelize
data class GamePlayerConfig(val publicationId: String, val startParams: Map<String, String>) : Parcelable
