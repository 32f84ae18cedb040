/*
 * Wraps the shared error snackbar for a possibly null Throwable: it fetches
 * ErrorSnackbarVisualsFactory from Koin, turns a non-null error into visuals, and passes the back
 * and retry callbacks through unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // The factory is looked up again on every recomposition, because no remember wraps the call.
    val visualsFactory = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<ErrorSnackbarVisualsFactory>()

    // A null e gives null visuals, and onConsumed turns into a no-op.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { visualsFactory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let { onConsumed(e) } }
    )
}
