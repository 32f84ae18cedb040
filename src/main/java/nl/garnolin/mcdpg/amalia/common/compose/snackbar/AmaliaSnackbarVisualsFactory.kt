/*
 * Maps a failure to snackbar visuals: an IOException gives the short network message, and anything
 * else gives the generic one. The action is labelled with the reload text and marked as retry. The
 * snackbar stays until acted on and shows no dismiss action.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import java.io.IOException
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/** Turns an error into a snackbar that offers to retry: a network one or a generic one. */
open class AmaliaSnackbarVisualsFactory(private val stringProvider: StringProvider) {
    /**
     * Only the exception's type is checked, so a subclass of IOException also counts as a network
     * error.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = Visuals(
        message = stringProvider.getString(
            if (e is IOException) StringKey.Common.Error.NetworkShort else StringKey.Common.Error.Generic,
        ),
        actionLabel = stringProvider.getString(StringKey.Common.ContentDescription.Reload),
    )

    private data class Visuals(override val message: String, override val actionLabel: String) : AmaliaSnackbarVisuals {
        override val withDismissAction = false
        override val duration = SnackbarDuration.Indefinite
        override val actionType = AmaliaSnackbarVisuals.ActionType.Retry
    }
}
