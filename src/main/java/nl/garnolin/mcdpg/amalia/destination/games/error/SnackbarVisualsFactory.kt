package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.material3.SnackbarDuration
import java.io.IOException
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

/** Turns a page's error into a snackbar that offers to retry: a network one or a generic one. */
internal class SnackbarVisualsFactory(private val stringProvider: StringProvider) {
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
