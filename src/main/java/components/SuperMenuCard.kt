/*
 * Composables for one super-menu entry: superMenuCard hands its content to SuperMenuCard and
 * passes the click on as the primary click event, and superMenuCardContent lays that content out
 * as a padded row. The row has three parts from left to right. The leading slot holds the menu
 * icon if given, else an image loaded from imageUrl, else nothing. The text column takes the
 * middle. The trailing slot holds either an action label or a chevron.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.getSuperMenuCardIconColor
import app.compose.getSuperMenuComponentDescriptionColor
import app.compose.getSuperMenuComponentTitleColor
import app.supermenu.common.SuperMenuCard
import coil.compose.AsyncImage
import com.kubus.module.network.model.IconSuperMenu

@Composable
fun superMenuCard(cardContent: @Composable () -> Unit, itemClicked: () -> Unit) =
    SuperMenuCard(content = cardContent, primaryClickEvent = itemClicked)

/** One card row: icon (or image), title, subtitle, an action label or a chevron. */
@Composable
fun superMenuCardContent(
    menu: IconSuperMenu? = null,
    imageUrl: String? = null,
    title: String,
    subtitle: String? = null,
    loggedIn: Boolean = false,
    actionLabel: String? = null,
    highlighted: Boolean = false,
    showChevron: Boolean = false,
    itemClicked: (() -> Unit)? = null,
) {
    Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        // A menu icon takes precedence over imageUrl: when both are passed, the URL is never
        // loaded.
        if (menu != null) {
            // The 40 dp circle is filled with the menu's background colour resource, or left
            // transparent when bgColor is null; the 24 dp icon sits centred inside it.
            Box(
                modifier = Modifier.size(40.dp).clip(CircleShape)
                    .background(menu.bgColor?.let { colorResource(it) } ?: Color.Transparent),
                contentAlignment = Alignment.Center,
            ) {
                Image(painterResource(menu.icon), contentDescription = null, modifier = Modifier.size(24.dp))
            }
        } else if (imageUrl != null) {
            AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
        }
        // weight(1f) lets this column take whatever width the leading image and trailing element
        // leave, so the text column, not the icon or chevron, absorbs the space a long title
        // needs.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp), verticalArrangement = Arrangement.Center) {
            Text(
                text = title,
                color = MaterialTheme.colors.getSuperMenuComponentTitleColor(),
                fontSize = 16.sp,
                fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
            )
            // A null subtitle adds no second line at all, rather than an empty text.
            subtitle?.let { Text(text = it, color = MaterialTheme.colors.getSuperMenuComponentDescriptionColor(), fontSize = 13.sp) }
        }
        // The action label is shown only to a logged-out user; when logged in, or with no label,
        // the chevron appears if showChevron is set. Example: loggedIn=false, actionLabel set,
        // showChevron=true shows the label and no chevron; loggedIn=true with the same values
        // shows only the chevron.
        if (!loggedIn && actionLabel != null) {
            Text(text = actionLabel, color = MaterialTheme.colors.getSuperMenuComponentTitleColor(), fontWeight = FontWeight.Bold)
        } else if (showChevron) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colors.getSuperMenuCardIconColor())
        }
    }
}
