/*
 * Shared Compose building blocks: a bold condensed device font, a fixed set of opaque colours, a
 * full-width Material 3 button and a clickable profile header row. PremiumButton picks a filled or
 * outlined button by its type and gives both the same text content. ProfileHeader lays out, in one
 * row, an optional round icon, a column with the name and details, and an optional badge and
 * arrow. It draws its texts in colours taken from Constant.
 */
package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kubus.module.network.model.IconSuperMenu

/**
 * Resolved by family name from the fonts installed on the device, always at bold weight.
 */
val titleFonts = Font(DeviceFontFamilyName("sans-serif-condensed"), FontWeight.Bold)

/**
 * Each colour is an ARGB literal with alpha FF, so all three are fully opaque.
 */
object Constant {
    val Background_primary = Color(0xFFC8102E)
    val Text_Main_Color = Color(0xFF212121)
    val Text_Secondary_color = Color(0xFF616161)
}

enum class PremiumButtonType { Primary, Secondary }

@Composable
fun PremiumButton(modifier: Modifier = Modifier, text: String, type: PremiumButtonType, enabled: Boolean, onClick: () -> Unit) {
    // Built once so that the filled and outlined branches show identical content.
    val content: @Composable () -> Unit = { Text(text) }
    when (type) {
        // Both branches stretch to full width on top of the caller's modifier and pass enabled
        // through, so a disabled button ignores onClick.
        PremiumButtonType.Primary -> Button(onClick, modifier.fillMaxWidth(), enabled) { content() }
        PremiumButtonType.Secondary -> OutlinedButton(onClick, modifier.fillMaxWidth(), enabled) { content() }
    }
}

/** The user's header: icon, name and details, with an optional badge and arrow. */
@Composable
fun ProfileHeader(
    superMenuIcon: IconSuperMenu,
    name: String,
    details: String,
    showIcon: Boolean,
    badge: String,
    showBadge: Boolean,
    showArrow: Boolean,
    onClick: () -> Unit,
    bottomPadding: Dp,
) {
    // clickable comes before padding, so the bottom padding area also responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(bottom = bottomPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showIcon) {
            // Example: a null bgColor leaves the 48dp circle transparent, so only the 28dp icon
            // shows.
            Box(
                modifier = Modifier.size(48.dp).clip(CircleShape)
                    .background(superMenuIcon.bgColor?.let { colorResource(it) } ?: Color.Transparent),
                contentAlignment = Alignment.Center,
            ) { Image(painterResource(superMenuIcon.icon), contentDescription = null, modifier = Modifier.size(28.dp)) }
        }
        // Weight 1f takes the row's free width, which pushes the badge and arrow to the trailing
        // edge.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(name, fontSize = 18.sp, color = Constant.Text_Main_Color)
            Text(details, fontSize = 14.sp, color = Constant.Text_Secondary_color)
        }
        if (showBadge) Text(badge, color = Constant.Background_primary)
        if (showArrow) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}
