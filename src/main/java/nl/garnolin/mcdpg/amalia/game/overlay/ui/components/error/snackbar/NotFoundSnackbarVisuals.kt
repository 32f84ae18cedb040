/*
 * Defines the snackbar for a game that cannot be found: an indefinite message with a go-back label
 * and the Abort action type, and no dismiss button, so it never times out on its own.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

class NotFoundSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {

    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Abort
    /**
     * Both strings are resolved once, at construction, through the given StringProvider, so a
     * later change of locale does not reach an existing instance.
     */
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.NotFound)
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
    override val withDismissAction: Boolean = false
}
