/*
 * Shows the default indeterminate circular spinner with 20dp padding; it sets no size or color of
 * its own.
 */
package app.loading

import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator() {
    CircularProgressIndicator(modifier = Modifier.padding(20.dp))
}
