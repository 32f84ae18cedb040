/*
 * Compose pieces for one news teaser tile: a cropped image, a centre play mark, a corner label or
 * premium badge, a title strip along the bottom, and an advertorial label. Each overlay looks at
 * the item's label or title, or at a flag, and decides for itself whether to draw anything. The
 * image and the advertorial label always draw. TeaserConfig carries the display choices for a
 * section, and TeaserImage and the centre and corner overlays take it next to the item.
 */
package app.compose.teaser.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.premium.PremiumIndicator
import app.premium.SizeValue
import coil.compose.AsyncImage
import com.popular.core.model.data.ArticleItem
import com.pritefen.R

/** How a section shows its teasers. */
data class TeaserConfig(
    val showBottomOverlay: Boolean = false,
    val sectionType: String? = null,
    val showDate: Boolean = true,
    val showCreditDate: Boolean = false,
    val customSize: teaser.TeaserSize? = null,
    val useRegionColor: Boolean = false,
)

/**
 * Fills its parent and crops the image to cover it. The same placeholder drawable stands in while
 * the image loads and when loading fails.
 */
@Composable
fun TeaserImage(item: ArticleItem, config: TeaserConfig) {
    AsyncImage(
        model = item.imageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        placeholder = painterResource(R.drawable.news_teaser_placeholder),
        error = painterResource(R.drawable.news_teaser_placeholder),
    )
}

/** A play mark for video teasers (those with a duration label). */
@Composable
fun TeaserCenterOverlay(item: ArticleItem, modifier: Modifier, config: TeaserConfig) {
    // The label is compared exactly: "video" shows the mark, while "Video" or a null label shows
    // nothing.
    if (item.label == "video") {
        Text("▶", modifier = modifier, color = Color.White, fontSize = 24.sp)
    }
}

/** The teaser's label (e.g. "live") in the image's corner; premium content gets the premium indicator. */
@Composable
fun TeaserCornerOverlay(item: ArticleItem, modifier: Modifier, config: TeaserConfig) {
    // A null label or the video label ends here, because the centre overlay handles video; a label
    // such as "live" carries on.
    val label = item.label?.takeIf { it != "video" } ?: return
    // Premium matches in any letter case, so "Premium" and "PREMIUM" both take this branch and
    // return without drawing text.
    if (label.equals("premium", ignoreCase = true)) {
        PremiumIndicator(modifier.padding(4.dp), contentDescription = label, size = SizeValue.SmallSize)
        return
    }
    // Every other label is drawn uppercased in white 10sp on the brand color, so "live" becomes
    // "LIVE".
    Text(
        label.uppercase(),
        modifier = modifier.background(colorResource(R.color.brandColor)).padding(horizontal = 4.dp),
        color = Color.White,
        fontSize = 10.sp
    )
}

@Composable
fun TeaserBottomOverlay(modifier: Modifier, item: ArticleItem, show: Boolean) {
    // When show is false nothing is drawn. A null title still draws the half-transparent strip,
    // with empty text.
    if (show) {
        // maxLines = 1 keeps a long title to a single line over the image.
        Text(
            item.title ?: "",
            modifier = modifier.background(Color.Black.copy(alpha = 0.5f)).padding(4.dp),
            color = Color.White,
            fontSize = 10.sp,
            maxLines = 1
        )
    }
}

@Composable
fun AdvertorialLabel(item: ArticleItem, modifier: Modifier) {
    // The text comes only from a string resource, so it reads the same for every item.
    Text(stringResource(R.string.news_advertorial), modifier = modifier, color = Color.DarkGray, fontSize = 12.sp)
}
