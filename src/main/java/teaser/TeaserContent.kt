/*
 * Lays out the large teaser: the article image fills a box and the title is drawn over its bottom
 * edge on a half-transparent black band. The text size depends on the config's TeaserSize. A tap
 * on any part of the box hands a TeaserTapEvent to the given callback.
 */
package teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.teaser.components.TeaserConfig
import app.compose.teaser.components.TeaserImage
import app.events.TeaserTapEvent
import com.popular.core.model.data.ArticleItem

/**
 * Teaser size variants; TeaserContent only treats CAROUSEL differently, and UNO and DUO get the
 * same text size.
 */
enum class TeaserSize { CAROUSEL, UNO, DUO }

/** A large teaser: the image with the title over its bottom edge. */
@Composable
fun ArticleItem.TeaserContent(onTap: (TeaserTapEvent) -> Unit, config: TeaserConfig) {
    // Inside this extension the article's own id, trackingEvents and externalUrl fill the tap
    // event, and the whole box is the tap target.
    Box(Modifier.fillMaxSize().clickable { onTap(TeaserTapEvent(id, trackingEvents, externalUrl)) }) {
        TeaserImage(this@TeaserContent, config)
        // Aligned at the bottom start of the box and full width, the band is 50% black behind
        // white text, with wide side padding (48dp) and more room below than above. Carousel
        // teasers use 18sp and every other size 16sp, and long titles stop after three lines.
        Text(
            title ?: "",
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f)).padding(start = 48.dp, end = 48.dp, top = 8.dp, bottom = 32.dp),
            color = Color.White,
            fontSize = if (config.customSize == TeaserSize.CAROUSEL) 18.sp else 16.sp,
            maxLines = 3
        )
    }
}
