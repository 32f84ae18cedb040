/*
 * One tappable text line of a composite card, plus the divider drawn between such lines. The
 * divider takes the menu background colour, so it reads as a gap between rows.
 */
package app.supermenu.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFont
import app.compose.getSuperMenuBgColor
import app.compose.getSuperMenuComponentTitleColor
import com.kubus.module.network.model.CompositeBlockSubItems

@Composable
fun CompositeSeparator() {
    // Inset 15dp on each side, matching the row's padding so it lines up with the text.
    Divider(modifier = Modifier.padding(horizontal = 15.dp), color = MaterialTheme.colors.getSuperMenuBgColor())
}

/** One line of the composite card; a tap hands over title, link and [flag]. */
@Composable
fun CompositeSubItemRow(item: CompositeBlockSubItems, onTap: (String, String, Boolean) -> Unit, flag: Boolean) {
    // clickable comes before padding, so the whole padded 15dp area responds to taps; flag is
    // passed through unchanged.
    Text(
        text = item.title,
        modifier = Modifier.fillMaxWidth().clickable { onTap(item.title, item.link, flag) }.padding(15.dp),
        color = MaterialTheme.colors.getSuperMenuComponentTitleColor(),
        fontSize = 15.sp,
        fontFamily = FontFamily(defaultFont),
    )
}
