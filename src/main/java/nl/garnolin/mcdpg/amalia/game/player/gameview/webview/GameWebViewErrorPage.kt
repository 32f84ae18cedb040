/*
 * Draws a centred error message for a failed game page with the numeric error code appended. A
 * text button below it reports a reload request to the caller.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/** Shown when the game page failed: the error and a button that loads it again. */
@Composable
fun GameWebViewErrorPage(error: Int, onReloadClicked: () -> Unit, modifier: Modifier = Modifier) {
    // The test tag lets UI tests find this page.
    Column(modifier.testTag("GameWebViewErrorPage"), Arrangement.Center, Alignment.CenterHorizontally) {
        // For example, error 404 shows the generic error text followed by "(404)".
        Text("${provideString(StringKey.Common.Error.Generic)} ($error)", style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onReloadClicked) { Text(provideString(StringKey.Common.ContentDescription.Reload)) }
    }
}
