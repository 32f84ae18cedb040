/*
 * Renders a fixed-height, clickable horizontal teaser with an image and its overlays on the left
 * and the title plus one bottom meta block on the right. The `TeaserItem` is converted once to an
 * article item, which feeds the image, overlay and advertorial components. The title and meta
 * texts read the `TeaserItem` directly. The bottom block is chosen by priority: advertorial label,
 * then brand, then date/location, then price, then duration, else nothing. A tap anywhere on the
 * row reports one `TeaserTapEvent` to the caller.
 */
package app.compose.teaser

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brand.BrandLogos
import app.compose.compactTeaserTitleTextStyle
import app.compose.logo.BrandLogo
import app.compose.logo.LogoShape
import app.compose.logo.LogoSize
import app.compose.teaser.components.AdvertorialLabel
import app.compose.teaser.components.TeaserBottomOverlay
import app.compose.teaser.components.TeaserCenterOverlay
import app.compose.teaser.components.TeaserConfig
import app.compose.teaser.components.TeaserCornerOverlay
import app.compose.teaser.components.TeaserImage
import app.compose.teaserLabelTextStyle
import app.config.isPromotion
import app.events.TeaserTapEvent
import com.popular.core.model.data.TeaserItem
import com.pritefen.R

/**
 * Height of the row's content inside its padding. With `hasPadding` the whole row is 95 + 10 + 10
 * = 115dp tall.
 */
private val CompactTeaserHeight = 95.dp

/**
 * A compact horizontal teaser.
 *
 * Layout: [Image with overlays] | [Title + bottom-aligned advertorial label, brand,
 * date/location, price or duration]
 */
@Composable
fun CompactTeaser(
    teaserItem: TeaserItem,
    onItemTap: (TeaserTapEvent) -> Unit,
    titleColorRes: Int = R.color.news_teaser_title,
    sectionConfig: TeaserConfig,
    hasPadding: Boolean = true,
) {
    // Converted once per composition and shared by the image, the three overlays and the
    // advertorial label.
    val articleItem = teaserItem.toArticleItem()
    val verticalPadding = if (hasPadding) 10.dp else 0.dp
    // This picks the bold three-line title style below. The bottom block checks the same field
    // again, after the advertorial case.
    val hasBrandMedia = teaserItem.uitAndereMedia != null
    // The event carries the item id, tracking events and external URL, so the caller can track the
    // tap and open the target.
    val onTap = { onItemTap(TeaserTapEvent(teaserItem.id, teaserItem.trackingEvents, teaserItem.externalUrl)) }

    // `padding` comes before `height`, so the 95dp applies to the content and the click area also
    // covers the padding.
    Row(
        modifier = Modifier
            .clickable(onClick = onTap)
            .padding(PaddingValues(start = 10.dp, top = verticalPadding, end = 5.dp, bottom = verticalPadding))
            .height(CompactTeaserHeight)
            .testTag("compactTeaser"),
        verticalAlignment = Alignment.CenterVertically) {

        // Left: image with its overlays, sized by the row height
        Box(modifier = Modifier.aspectRatio(1.333f, true)) {
            // The Box gets its size from the row height: with `matchHeightConstraintsFirst` set,
            // the image is about 95 × 1.333 ≈ 127dp wide.
            TeaserImage(item = articleItem, config = sectionConfig)
            // The overlays are drawn after the image, so they sit on top of it, each pinned to its
            // own corner or to the centre.
            TeaserCenterOverlay(articleItem, Modifier.align(Alignment.Center), sectionConfig)
            TeaserCornerOverlay(articleItem, Modifier.align(Alignment.TopEnd), sectionConfig)
            // Unlike the other overlays, this one only gets the `showBottomOverlay` flag from the
            // section config.
            TeaserBottomOverlay(Modifier.align(Alignment.BottomStart), articleItem, sectionConfig.showBottomOverlay)
        }

        // Right: title on top, meta line at the bottom
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp)
        ) {
            // In promotion sections this colour replaces the `titleColorRes` passed by the caller.
            val titleColor = if (isPromotion(sectionConfig.sectionType)) R.color.news_teaser_title_promotion else titleColorRes
            // With brand media the bottom brand row is 24dp tall. At font scale 1, three lines at
            // 20sp (60sp) still leave room for it within 95dp. Without brand media, four lines at
            // 18sp (72sp) are allowed.
            if (hasBrandMedia) {
                Text(
                    text = teaserItem.title ?: "",
                    modifier = Modifier.align(Alignment.TopStart),
                    color = colorResource(titleColor),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            } else {
                // The same top-start title, using the shared compact title style and one more line
                // than the branded variant.
                Text(
                    text = teaserItem.title ?: "",
                    modifier = Modifier.align(Alignment.TopStart),
                    color = colorResource(titleColor),
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = compactTeaserTitleTextStyle()
                )
            }

            // Bottom: advertorial label, brand, date/location, price, or duration
            if (teaserItem.isAdvertorial) {
                // This takes priority over brand media. When both are present, the title still
                // uses the branded style but the bottom shows this label.
                AdvertorialLabel(item = articleItem, modifier = Modifier.align(Alignment.BottomStart))
            } else if (teaserItem.uitAndereMedia != null) {
                // The lookup can return null, for example for an unknown brand. Then no bottom
                // block is drawn at all and there is no fallback to date, price or duration.
                val brand = BrandLogos.lookup(teaserItem.uitAndereMedia?.brand)
                brand?.let {
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .height(24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // `first` of the lookup result is passed to the logo and `second` is used
                        // as a string resource id for the brand name.
                        BrandLogo(LogoShape.Circle, LogoSize.Small, it.first)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(it.second),
                            style = TextStyle(
                                color = colorResource(R.color.news_teaser_brand),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(700),
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            } else {
                // True when a date exists and the section shows dates, or when any location
                // exists. A location alone is enough even if dates are hidden.
                val showDateLocation = (!teaserItem.publicationDate.isNullOrEmpty() && sectionConfig.showDate) ||
                        !teaserItem.location.isNullOrEmpty()

                // At a system font scale of 1.3 or more, the date/location row is skipped and the
                // chain falls through. For example, at 1.3 with a price set, the price is shown
                // instead.
                if (showDateLocation && Resources.getSystem().configuration.fontScale < 1.3f) {
                    Row(modifier = Modifier.align(Alignment.BottomStart)) {
                        // This inner check uses only `showDate`, not whether a date exists, so an
                        // item with only a location can still get an empty date text here.
                        if (sectionConfig.showDate) {
                            Text(
                                text = teaserItem.publicationDate ?: "",
                                modifier = Modifier.padding(end = 5.dp),
                                fontSize = 12.sp,
                                lineHeight = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(
                                    color = Color.DarkGray,
                                    fontSize = 12.sp,
                                )
                            )
                        }
                        // A null location draws nothing. A non-null location is shown in upper
                        // case and in the location colour.
                        teaserItem.location?.let { location ->
                            Text(
                                text = location.uppercase(),
                                fontSize = 12.sp,
                                lineHeight = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(
                                    color = colorResource(R.color.news_teaser_location),
                                    fontSize = 12.sp,
                                )
                            )
                        }
                    }
                } else if (!teaserItem.price.isNullOrEmpty()) {
                    // Starts as the regular price colour and is switched to the sale colour when
                    // an old price exists. The value is read by the price text below.
                    var priceColor = colorResource(R.color.news_teaser_price)
                    Box(modifier = Modifier.align(Alignment.BottomStart)) {
                        Column {
                            // Example: old price "20" and price "15" render as two lines, "20"
                            // struck through above "15" in the sale colour.
                            if (!teaserItem.oldPrice.isNullOrEmpty()) {
                                priceColor = colorResource(com.pritefen.R.color.news_teaser_sale_price)
                                Text(
                                    text = teaserItem.oldPrice ?: "",
                                    lineHeight = 18.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = teaserLabelTextStyle(
                                        color = colorResource(R.color.news_teaser_old_price),
                                        textDecoration = TextDecoration.LineThrough,
                                    )
                                )
                            }
                            // Drawn at 18sp. Without an old price it is the only line and keeps
                            // the regular price colour.
                            Text(
                                text = teaserItem.price ?: "",
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(
                                    color = priceColor,
                                    fontSize = 18.sp,
                                )
                            )
                        }
                    }
                } else if (!teaserItem.duration.isNullOrEmpty()) {
                    // Reached only when there is no advertorial or brand media, no date/location
                    // row is shown, and the price is empty. With no duration either, the bottom
                    // stays empty.
                    Box(modifier = Modifier.align(Alignment.BottomStart)) {
                        Text(
                            text = teaserItem.duration ?: "",
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                color = colorResource(R.color.news_teaser_duration),
                                fontSize = 16.sp,
                            )
                        )
                    }
                }
            }
        }
    }
}
