/*
 * Draws the paused state of the control button: a play icon followed by a localized start label,
 * both tinted with the theme's button foreground colour. Because of the label, this content is
 * wider than the loading, playing and retry contents, which each show a single icon-sized element.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ControlButtonPausedContent() {
    // Both values are read from the theme composition local, so this content follows whichever
    // article audio theme is current where it is composed.
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description here because the label next to the icon already names the action
        // for accessibility services.
        Image(
            painter = painterResource(R.drawable.mcdpg_ic_article_audio_play),
            contentDescription = null,
            modifier = Modifier.size(ControlButtonValue.iconSize),
            colorFilter = ColorFilter.tint(colors.buttonForeground)
        )
        // Fixed gap between icon and label; the Row's vertical centering lines the 22 dp icon up
        // with the text whatever the text height.
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = provideString(StringKey.Media.Audio.Embed.Article.Start),
            style = typography.large,
            color = colors.buttonForeground
        )
    }
}

@Preview
@Composable
internal fun PreviewControlButtonPausedContent() {
    PreviewRoot {
        ControlButtonPausedContent()
    }
}
