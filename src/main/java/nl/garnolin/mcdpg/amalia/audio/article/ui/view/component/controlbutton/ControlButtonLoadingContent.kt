/*
 * Draws the loading state of the control button as a spinner instead of an icon.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun ControlButtonLoadingContent() {
    // Sized to the shared icon size so the spinner fills the same square as the play, pause and
    // retry icons, and tinted with the same button foreground colour.
    CircularProgressIndicator(
        modifier = Modifier.size(ControlButtonValue.iconSize),
        color = LocalArticleAudioEmbedTheme.current.colors.buttonForeground,
        strokeWidth = 2.dp
    )
}

@Preview
@Composable
internal fun PreviewControlButtonLoadingContent() {
    PreviewRoot {
        ControlButtonLoadingContent()
    }
}
