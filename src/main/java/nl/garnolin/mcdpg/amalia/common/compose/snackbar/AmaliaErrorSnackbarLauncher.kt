/*
 * Shows a snackbar for each non-null visuals through the shared snackbar host state. Once it
 * closes, a tap on the action calls onRetry or onBack according to actionType, and onConsumed is
 * then called.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit,
) {
    visuals ?: return
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // A new visuals, host state or onRetry restarts the effect. A changed onBack or onConsumed
    // does not, so the lambdas captured at launch are the ones used.
    LaunchedEffect(
        snackbarHostState,
        visuals,
        onRetry,
    ) {
        val result = snackbarHostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration,
        )
        if (result == SnackbarResult.ActionPerformed) {
            // Confirm and any other type fall to the empty branch, so a tap on them calls no
            // callback.
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                else -> {}
            }
        }
        // Runs after the snackbar is dismissed, times out or has its action performed. It does not
        // run if the effect is cancelled while the snackbar is still showing.
        onConsumed()
    }
}
