/*
 * Two parts of every super menu card: the clickable card frame and its title row. SuperMenuCard
 * wraps any content in a rounded, padded Material card whose whole surface handles taps.
 * SuperMenuCardHeader uses one of two icon sources, either a remote URL loaded with Coil or a
 * local drawable. It tints that icon and sets the title beside it in the theme's title colour.
 */
package app.supermenu.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.getSuperMenuCardBgColor
import app.compose.getSuperMenuComponentTitleColor
import coil.compose.AsyncImage
import com.kubus.module.network.model.IconSuperMenu

/** A super menu card; a tap anywhere on it runs [primaryClickEvent]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuperMenuCard(content: @Composable () -> Unit, primaryClickEvent: () -> Unit) {
    Card(
        onClick = primaryClickEvent,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = MaterialTheme.colors.getSuperMenuCardBgColor(),
    ) { content() }
}

/**
 * The card's title row. The server's [cardIcon] URL replaces the app's [icon] when present;
 * [iconColor] ("#rrggbb") tints it. [dimensionAdjustable] lets the title take the row's free width.
 */
@Composable
fun SuperMenuCardHeader(
    icon: IconSuperMenu,
    cardIcon: String?,
    cardIconTitle: String,
    dimensionAdjustable: Boolean,
    iconColor: String?,
) {
    // Tint order: the parsed iconColor, else the icon's own colour resource, else null, which
    // means no tint. parseColor throws IllegalArgumentException on a string it cannot read.
    val tint = iconColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: icon.bgColor?.let { colorResource(it) }
    Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        if (cardIcon != null) {
            // Coil loads the URL asynchronously, and the same tint filter applies as for the local
            // image.
            AsyncImage(model = cardIcon, contentDescription = null, modifier = Modifier.size(24.dp),
                colorFilter = tint?.let { ColorFilter.tint(it) })
        } else {
            Image(painterResource(icon.icon), contentDescription = null, modifier = Modifier.size(24.dp),
                colorFilter = tint?.let { ColorFilter.tint(it) })
        }
        // Weight is applied only when dimensionAdjustable is true; otherwise the title keeps its
        // natural width.
        Text(
            text = cardIconTitle,
            modifier = Modifier.padding(start = 10.dp).then(if (dimensionAdjustable) Modifier.weight(1f) else Modifier),
            color = MaterialTheme.colors.getSuperMenuComponentTitleColor(),
            fontSize = 16.sp,
        )
    }
}
