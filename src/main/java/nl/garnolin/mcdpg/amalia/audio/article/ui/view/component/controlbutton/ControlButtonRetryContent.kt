/*
 * Draws the retry state of the control button as a single reload icon, in the same size and tint
 * as the pause icon of the playing state.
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
internal fun ControlButtonRetryContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    // Carries the localized reload description because the icon stands alone without a label, so
    // that description is what accessibility services announce.
    Image(
        painter = painterResource(R.drawable.mcdpg_ic_article_audio_retry),
        contentDescription = provideString(StringKey.Common.ContentDescription.Reload),
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(colors.buttonForeground)
    )
}

@Preview
@Composable
internal fun PreviewControlButtonRetryContent() {
    PreviewRoot {
        ControlButtonRetryContent()
    }
}
