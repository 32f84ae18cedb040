package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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
    AlertDialog(
        onDismissRequest = onDismissAction,
        confirmButton = { TextButton(onClick = onActionClick) { Text(labelPrimary) } },
        modifier = modifier,
        title = { Text(title) },
        text = body?.let { { Text(it) } },
    )
}
