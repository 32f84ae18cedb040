/*
 * Defines the snackbar for a rejected reward: a Confirm action with its label, the rejected-reward
 * message, a dismiss button and the Long duration.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.material3.SnackbarDuration
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

class RewardRejectedSnackbarVisuals(
    stringProvider: StringProvider
) : AmaliaSnackbarVisuals {

    override val actionType: AmaliaSnackbarVisuals.ActionType = AmaliaSnackbarVisuals.ActionType.Confirm
    override val actionLabel: String = stringProvider.getString(StringKey.Common.Label.Confirm)
    override val message: String = stringProvider.getString(StringKey.Media.Game.Error.RewardRejected)
    /**
     * Unlike the not-found snackbar, the user can close this one with the dismiss button, and it
     * also times out after the Long duration.
     */
    override val withDismissAction: Boolean = true
    override val duration: SnackbarDuration = SnackbarDuration.Long
}
