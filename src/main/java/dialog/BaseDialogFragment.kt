/*
 * Base confirm dialog with a fixed title, message and button labels. Subclasses override
 * onConfirm, which runs before the positive button dismisses the dialog; the negative button only
 * dismisses.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pritefen.R

/** A confirm dialog: the positive button runs [onConfirm], both buttons close it. */
abstract class BaseDialogFragment : DialogFragment() {
    open fun onConfirm() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_detail)
            .setMessage(R.string.dark_mode_dialog_message)
            .setPositiveButton(R.string.button_label_settings_positive) { _, _ -> onConfirm(); dismiss() }
            .setNegativeButton(R.string.button_label_settings_negative) { _, _ -> dismiss() }
            .create()
}
