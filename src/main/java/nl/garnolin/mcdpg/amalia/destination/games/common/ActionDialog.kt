/*
 * Shows a themed Material 3 alert dialog with a single confirm button. Its colours and text styles
 * come from the dialog part of the current theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/** A dialog with a title, a body and one action; dismissing it runs [onDismissAction]. */
@Composable
internal fun ActionDialog(
    title: String,
    labelPrimary: String,
    onDismissAction: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    body: String? = null,
) {
    // Read from the composition local, so the dialog follows whichever theme the calling tree
    // provides.
    val theme = LocalThemeData.current.dialog
    // There is no dismiss button. Tapping outside or pressing back calls onDismissAction, and only
    // the confirm button calls onActionClick. A null body passes a null text slot, so no body area
    // is drawn.
    AlertDialog(
        onDismissRequest = onDismissAction,
        confirmButton = { TextButton(onClick = onActionClick) { Text(labelPrimary, style = theme.textStyles.action) } },
        modifier = modifier,
        title = { Text(title, style = theme.textStyles.title) },
        text = body?.let { { Text(it, style = theme.textStyles.body) } },
        containerColor = theme.colors.background,
    )
}
