/*
 * Turns a page's current load error into snackbar visuals with a retry action and hands them, with
 * the back and retry callbacks, to the shared error snackbar launcher.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.io.IOException
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/** Shows a page's load [error] as a snackbar whose action retries; [onConsumed] gets the error once shown. */
@Composable
internal fun ErrorSnackbarLauncher(
    error: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    // An IOException gets the short network message; any other error, or no error, gets the
    // generic one.
    val message = provideString(if (error is IOException) StringKey.Common.Error.NetworkShort else StringKey.Common.Error.Generic)
    val retry = provideString(StringKey.Common.ContentDescription.Reload)
    // Keyed on the error and both strings, so the visuals object stays the same until one of them
    // changes. A null error gives null visuals.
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
    // Reports the error captured in this composition as consumed, and nothing when it is null.
    AmaliaErrorSnackbarLauncher(visuals, onBack, onRetry) { error?.let(onConsumed) }
}
