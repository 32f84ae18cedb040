package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Will show an error snackbar with corresponding retry button when [e] is not
 * null. After the snackbar has been rendered [e] is marked as consumed and no
 * longer rendered.
 */
@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    // The factory is resolved from the shared Koin context on each composition, not passed in.
    val snackbarVisualsFactory: SnackbarVisualsFactory =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    // onConsumed hands back the throwable from this composition, and nothing is reported while e
    // is null.
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let(snackbarVisualsFactory::createFrom),
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let { onConsumed(e) } },
    )
}
