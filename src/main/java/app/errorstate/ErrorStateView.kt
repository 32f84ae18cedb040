/*
 * Shows an optional message above a retry button in a centred column padded by 20dp. The button
 * only invokes the callback, so any reload is left to the caller.
 */
package app.errorstate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritefen.R

/** An error message with a retry button. */
@Composable
fun ErrorStateView(onRetry: () -> Unit, message: String?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null message leaves only the button. An empty string still adds an empty Text, which
        // takes part in the 10dp spacing.
        message?.let { Text(it) }
        Button(onClick = onRetry) { Text(stringResource(R.string.error_state_retry)) }
    }
}
