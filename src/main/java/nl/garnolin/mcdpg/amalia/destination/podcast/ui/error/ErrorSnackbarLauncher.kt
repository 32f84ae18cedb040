/*
 * Turns a screen's error into snackbar visuals with a retry action. It passes them, together with
 * the back, retry and go-home callbacks, to the shared error snackbar launcher.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import java.io.IOException

/** Shows [error] as a snackbar whose action retries. */
@Composable
internal fun ErrorSnackbarLauncher(
    error: Throwable?,
    onBackIconClick: () -> Unit,
    onRetryClick: () -> Unit,
    onGoHomeClick: () -> Unit,
) {
    // An IOException or AmaliaAudioNetworkException gets the short network message; any other
    // error, and also null, gets the generic one.
    val message = provideString(
        if (error is IOException || error is AmaliaAudioNetworkException) StringKey.Common.Error.NetworkShort else StringKey.Common.Error.Generic,
    )
    val retry = provideString(StringKey.Common.ContentDescription.Reload)
    // Keyed on the error and both strings, so the visuals object is rebuilt only when one of them
    // changes; a null error yields null visuals.
    val visuals = remember(error, message, retry) {
        error?.let {
            object : AmaliaSnackbarVisuals {
                override val message = message
                override val actionLabel = retry
                override val withDismissAction = false
                override val duration = SnackbarDuration.Indefinite
                override val actionType = AmaliaSnackbarVisuals.ActionType.Retry
            }
        }
    }
    AmaliaErrorSnackbarLauncher(visuals, onBackIconClick, onRetryClick, onGoHomeClick)
}
