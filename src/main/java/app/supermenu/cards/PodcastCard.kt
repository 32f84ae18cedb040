/*
 * Renders a podcast card for the super menu. It shows a header built from the item's icon fields.
 * When the item has at least three row items, it also shows a divider and a row of three square,
 * tappable thumbnails. Header taps go to onHeaderTap, while thumbnail taps pass through
 * thumbnailRowSimple into thumbnail and report the podcast URI, title and position to
 * onThumbnailTap.
 */
package app.supermenu.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.compose.getSuperMenuBgColor
import app.supermenu.common.SuperMenuCard
import app.supermenu.common.SuperMenuCardHeader

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.kubus.module.network.model.IconSuperMenu
import com.kubus.module.network.model.PodcastItem
import com.kubus.module.network.model.RowItem
import com.pritefen.R

/**
 * Separator tinted with the super menu background color and inset 15dp from each side of the card.
 */
@Composable
fun cardDivider() {
    Box(
        modifier = Modifier.padding(horizontal = 15.dp)
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth().width(1.dp),
            color = MaterialTheme.colors.getSuperMenuBgColor()
        )
    }
}

@Composable
fun podcastCard(
    data: PodcastItem,
    onHeaderTap: () -> Unit,
    onThumbnailTap: (String, String, Int) -> Unit
) {
    SuperMenuCard(
        content = {
            Column {
                SuperMenuCardHeader(
                    icon = IconSuperMenu(R.drawable.ic_podcast_card, R.color.super_menu_card_color_podcast),
                    cardIcon = data.cardIcon,
                    cardIconTitle = data.cardIconTitle,
                    dimensionAdjustable = true,
                    iconColor = data.iconColor
                )
                // A null rowItems list leaves the card as a header only, with no divider below it.
                data.rowItems?.let {
                    thumbnailRowSimple(it, onThumbnailTap)
                }
            }
        },
        primaryClickEvent = onHeaderTap
    )
}

@Composable
fun thumbnailRowSimple(
    items: List<RowItem>,
    onThumbnailTap: (String, String, Int) -> Unit
) {
    // With fewer than three items nothing is drawn, not even the divider, and any items past the
    // third are never shown.
    if (items.size < 3) return
    cardDivider()

    Row(
        modifier = Modifier.fillMaxSize().padding(15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each of the three boxes has equal weight and a square aspect ratio. For example, 320dp
        // of inner width minus two 10dp gaps gives three 100dp squares.
        for (index in 0..2) {
            Box(
                modifier = Modifier.aspectRatio(1f).weight(1f).clip(RoundedCornerShape(4.dp))
            ) {
                thumbnail(
                    imageUri = items[index].imageUri,
                    podcastUri = items[index].podcastUri,
                    title = items[index].title,
                    // position is reported 1-based
                    index = index + 1,
                    onTap = onThumbnailTap
                )
            }
        }
    }
}

@Composable
fun thumbnail(
    imageUri: String,
    podcastUri: String,
    title: String,
    index: Int,
    onTap: (String, String, Int) -> Unit
) {
    // The request is rebuilt from the current context and imageUri on each recomposition.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(imageUri).build()

    // FillHeight scales the image to the box height, and the parent's rounded clip trims any
    // overflow on the sides.
    AsyncImage(
        model = request,
        contentDescription = title,
        modifier = Modifier.background(MaterialTheme.colors.getSuperMenuBgColor())
            .fillMaxHeight()
            .clickable {
                // Passes the position received from thumbnailRowSimple, so callers see 1, 2 or 3.
                onTap(podcastUri, title, index)
            },
        contentScale = ContentScale.FillHeight
    )
}
