package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * A interface which includes a information about the [Snackbar]'s actions which is then
 * used inside the [AmaliaErrorSnackbarLauncher] to handle said action.
 */
interface AmaliaSnackbarVisuals : SnackbarVisuals {
    override val message: String

    /**
     * A null label still renders an empty action button in AmaliaSnackbar.
     */
    override val actionLabel: String?

    override val withDismissAction: Boolean

    override val duration: SnackbarDuration

    /**
     * The possible types a action can have.
     */
    enum class ActionType() {
        Retry,
        Abort,
        /**
         * Confirm has no handler in AmaliaErrorSnackbarLauncher. Performing it only dismisses the
         * snackbar before onConsumed runs.
         */
        Confirm,
    }

    /**
     * The type of the [Snackbar]'s action.
     */
    val actionType: ActionType
}
