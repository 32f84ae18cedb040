/*
 * Draws the playing state of the control button as a single pause icon, tinted with the theme's
 * button foreground colour and sized by the shared icon size.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ControlButtonPlayingContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    // Unlike the paused content there is no visible label, so the localized pause description is
    // the only text that accessibility services get for this state.
    Image(
        painter = painterResource(R.drawable.mcdpg_ic_article_audio_pause),
        contentDescription = provideString(StringKey.Common.ContentDescription.Pause),
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(colors.buttonForeground)
    )
}

@Preview
@Composable
internal fun PreviewControlButtonPlayingContent() {
    PreviewRoot {
        ControlButtonPlayingContent()
    }
}
