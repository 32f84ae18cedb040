package com.pritefen.settings

import androidx.navigation.fragment.findNavController
import dialog.BaseDialogFragment

class DarkModeDialogFragment : BaseDialogFragment() {

    companion object {
        internal const val DISMISS_KEY = "DISMISS_KEY"
        internal const val DARK_MODE_PREFERENCE_VALUE = "dark_mode_preference_value"
    }

    override fun onConfirm() {
        // The choice is handed back whether or not a user is signed in.
        // The fallback applies only when there is no arguments bundle at all.
        val id = this.arguments?.getInt(DARK_MODE_PREFERENCE_VALUE) ?: R.string.dark_mode_preference_value_none
        val stringValue = getString(id)
        findNavController().previousBackStackEntry?.savedStateHandle?.set(DARK_MODE_PREFERENCE_VALUE, stringValue)
    }

    override fun dismiss() {
        super.dismiss()
        // Sends the dismissal to the previous back-stack entry through its saved state; does
        // nothing if there is no previous entry.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(DISMISS_KEY, null)
    }

}
