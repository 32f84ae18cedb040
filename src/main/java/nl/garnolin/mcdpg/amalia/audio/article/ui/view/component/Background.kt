/*
 * Draws a full-width row with a rounded, theme-colored background and lets callers supply its
 * children in RowScope. Colors come from the current LocalArticleAudioEmbedTheme value, so the
 * enclosing composition decides them; the preview wraps it in PreviewRoot with sample text.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
fun Background(content: @Composable RowScope.() -> Unit) {
    val colors = LocalArticleAudioEmbedTheme.current.colors

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(
                    colors.background,
                    RoundedCornerShape(5.dp),
                ),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Suppress("ktlint:standard:fun-naming")
@Preview
@Composable
fun PreviewBackground() {
    PreviewRoot {
        Background {
            Text(
                text = "Test",
            )
        }
    }
}
