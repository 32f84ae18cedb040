/*
 * Draws a card header row with a circular icon and up to three stacked text lines. The icon's
 * background colour resource fills the circle. The subtitle and description lines are composed
 * only when given, in smaller sizes and in the theme's description colour.
 */
package app.supermenu.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.getSuperMenuComponentDescriptionColor
import app.compose.getSuperMenuComponentTitleColor
import com.kubus.module.network.model.IconSuperMenu

/** A card header: icon, title, and the optional subtitle and description lines. */
@Composable
fun SuperMenuItem(icon: IconSuperMenu, title: String, subtitle: String?, description: String?) {
    Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null bgColor leaves the 40dp circle transparent; the image inside is never tinted.
        Box(
            modifier = Modifier.size(40.dp).clip(CircleShape)
                .background(icon.bgColor?.let { colorResource(it) } ?: Color.Transparent),
            contentAlignment = Alignment.Center,
        ) {
            Image(painterResource(icon.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        // There is no weight here, so the text column takes only the width its longest line needs.
        Column(modifier = Modifier.padding(start = 10.dp)) {
            Text(text = title, color = MaterialTheme.colors.getSuperMenuComponentTitleColor(), fontSize = 16.sp)
            // Example: with a null subtitle and a set description, the title is followed directly
            // by one 12sp line.
            subtitle?.let { Text(text = it, color = MaterialTheme.colors.getSuperMenuComponentDescriptionColor(), fontSize = 13.sp) }
            description?.let { Text(text = it, color = MaterialTheme.colors.getSuperMenuComponentDescriptionColor(), fontSize = 12.sp) }
        }
    }
}
