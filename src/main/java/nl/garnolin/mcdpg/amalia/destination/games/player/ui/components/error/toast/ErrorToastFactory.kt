/*
 * Builds the long toast shown for a player error, with its text looked up through the string
 * provider by the error's type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamePlaybackNotAllowedException

/** The toast the player shows as it closes on an error. */
class ErrorToastFactory(private val context: Context, private val stringProvider: StringProvider) {
    /**
     * Subclasses of the not-allowed exception also match this check; the toast is only built here,
     * so the caller must call show().
     */
    fun createFrom(e: Throwable): Toast = Toast.makeText(
        context,
        stringProvider.getString(if (e is GamePlaybackNotAllowedException) StringKey.Media.Game.Error.NotAllowed else StringKey.Common.Error.Generic),
        Toast.LENGTH_LONG,
    )
}
