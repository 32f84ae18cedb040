/*
 * Renders a padded horizontal strip of tappable tiles from a SuperRowItem, one tile per RowItem.
 * Items whose highlighted flag is true get a variant with a different background, a white-tinted
 * icon, white text and an appended highlight string; all others get the plain tile. Both tile
 * functions pass the item's link, title and showBadge flag to the caller's onTap and choose the
 * dark or light icon URL from the system theme. The file-level opt-in covers Material's clickable
 * Surface overload used by both tiles.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package supermenu.promotion

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.teaser.TeaserBadge
import app.compose.teaserLabelTextStyle
import app.supermenu.SuperMenuStrings
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.kubus.module.network.model.RowItem
import com.kubus.module.network.model.SuperRowItem

@Composable
fun SuperRowBlock(data: SuperRowItem, onTap: (String, String, Boolean) -> Unit) {
  Row(
    modifier = Modifier.padding(horizontal = 10.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    // A null items list leaves the Row empty, and a null highlighted flag counts as not
    // highlighted. Each tile gets weight(1f), so the tiles split the width equally: three items
    // each take a third of the width left after two 10dp gaps.
    data.items?.forEach { rowItem ->
      if (rowItem.highlighted == true) {
        SuperRowSingleItemBlockHighLight(
          rowItem,
          Modifier.weight(1f),
          onTap,
        )
      } else {
        SuperRowSingleItemBlock(
          rowItem,
          Modifier.weight(1f),
          onTap,
        )
      }
    }
  }
}

@Composable
fun SuperRowSingleItemBlock(
  item: RowItem,
  modifier: Modifier,
  onTap: (String, String, Boolean) -> Unit,
) {
  // The height is fixed at 70dp, and the width comes from the caller's weighted modifier. A tap
  // reports link, title and showBadge in the order of the onTap signature.
  Surface(
    modifier = modifier.height(70.dp),
    shape = RoundedCornerShape(5.dp),
    color = colorResource(id = R.color.super_menu_grey_thin),
    onClick = {
      onTap(item.link, item.title, item.showBadge)
    },
  ) {
    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
      // Bottom arrangement pushes the icon and label to the lower edge of the fixed-height tile.
      Column(
        modifier = Modifier
          .padding(10.dp)
          .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // With no icons object the URL is null. The same drawable serves as placeholder and error
        // image, so it shows while loading and when the load fails.
        val iconURL = if (isSystemInDarkTheme()) item.icons?.darkUrl else item.icons?.lightUrl
        AsyncImage(
          model = ImageRequest.Builder(LocalContext.current)
            .data(iconURL)
            .placeholder(R.drawable.ic_screen_f7).error(R.drawable.ic_screen_f7).build(),
          modifier = Modifier.size(24.dp),
          contentDescription = null,
        )
        Text(
          modifier = Modifier.padding(top = 5.dp),
          text = item.title,
          style = teaserLabelTextStyle(color = colorResource(id = R.color.super_menu_title_text)),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
      // The Box stacks children, so the badge is drawn over the top-left corner of the tile
      // content.
      if (item.showBadge)
        TeaserBadge(modifier = Modifier.align(Alignment.TopStart))
    }
  }
}

@Composable
fun SuperRowSingleItemBlockHighLight(
  item: RowItem,
  modifier: Modifier,
  onTap: (String, String, Boolean) -> Unit,
) {
  Surface(
    modifier = modifier.height(70.dp),
    shape = RoundedCornerShape(5.dp),
    color = colorResource(id = R.color.super_menu_PinkGradientStop),
    onClick = {
      onTap(item.link, item.title, item.showBadge)
    },
  ) {
    Box(
      modifier = Modifier.fillMaxWidth(),
    ) {
      Column(
        modifier = Modifier
          .padding(10.dp)
          .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        val iconURL = if (isSystemInDarkTheme()) item.icons?.darkUrl else item.icons?.lightUrl
        AsyncImage(
          model = ImageRequest.Builder(LocalContext.current)
            .data(iconURL)
            .placeholder(R.drawable.ic_screen_f7).error(R.drawable.ic_screen_f7).build(),
          modifier = Modifier.size(24.dp),
          colorFilter = ColorFilter.tint(colorResource(id = R.color.white)),
          contentDescription = null,
        )
        // The localized highlight text follows the title after a space. With one line and an
        // ellipsis, a long title cuts off the suffix first.
        Text(
          modifier = Modifier.padding(top = 5.dp),
          text = item.title + " " + SuperMenuStrings.HIGHLIGHT.text(),
          style = teaserLabelTextStyle(color = colorResource(id = R.color.white)),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
      if (item.showBadge)
        TeaserBadge(modifier = Modifier.align(Alignment.TopStart))
    }
  }
}
