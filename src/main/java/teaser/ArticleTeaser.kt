/*
 * Shows one article as a compact teaser: a full-width image box whose height follows the given
 * aspect ratio, the title below it, and an optional divider. A tap anywhere in the teaser passes a
 * TeaserTapEvent built from the article's id, tracking events and external URL to the caller's
 * callback.
 */
package teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compactTeaserTitleTextStyle
import app.compose.teaser.components.TeaserConfig
import app.compose.teaser.components.TeaserImage
import app.events.TeaserTapEvent
import com.popular.core.model.data.ArticleItem
import components.SectionDivider

/** An article teaser: its image at [aspectRatio] and its title below; a tap hands on the article's link. */
@Composable
fun ArticleTeaser(
    article: ArticleItem,
    teaserConfig: TeaserConfig,
    modifier: Modifier = Modifier,
    onTeaserItemTap: (TeaserTapEvent) -> Unit,
    showDivider: Boolean = true,
    aspectRatio: Float,
    showIntro: Boolean = true,
) {
    // The clickable modifier sits on the outer Column, so the image, the title and the divider all
    // take the tap.
    Column(modifier.clickable { onTeaserItemTap(TeaserTapEvent(article.id, article.trackingEvents, article.externalUrl)) }) {
        // The width fills the parent and the height is width divided by the ratio: at 360dp wide
        // and a ratio of 1.5, the image box is 240dp high.
        Box(Modifier.fillMaxWidth().aspectRatio(aspectRatio)) { TeaserImage(article, teaserConfig) }
        // A null title shows as an empty text rather than being left out, so the layout keeps its
        // title row.
        Text(article.title ?: "", style = compactTeaserTitleTextStyle(), modifier = Modifier.padding(vertical = 4.dp))
        if (showDivider) SectionDivider()
    }
}
