/*
 * Chooses snackbar visuals for a player error: a BFF 404 gets the shared not-found visuals, and
 * every other throwable goes to the generic snackbar factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpException
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.NotFoundSnackbarVisuals

/** The player's error snackbars: a game that is not there, or any other error. */
class ErrorSnackbarVisualsFactory(
    private val snackbarVisualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = when {
        // Both checks must hold, so a BFF error with another code, such as 500, falls to the
        // generic factory.
        e is AmaliaBffResponseHttpException && e.httpCode == HTTP_NOT_FOUND -> NotFoundSnackbarVisuals(stringProvider)
        else -> snackbarVisualsFactory.createFrom(e)
    }

    private companion object {
        const val HTTP_NOT_FOUND = 404
    }
}
