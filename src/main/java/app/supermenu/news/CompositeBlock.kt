/*
 * Renders a news card whose data arrives as NewsData, and handles no taps itself.
 * CompositeMenuCard always draws the outer Card and fills it through CompositeBlock only when data
 * is non-null. CompositeBlock draws, in this order, a clickable header, a row of the first three
 * compositeSubItems, a column of the next up to seven, and an optional main button. Every tap is
 * passed to the caller's callbacks: header taps with no arguments, sub-item taps as (title, link,
 * true), and the main button with the whole mainButtonItems list. Entries beyond the tenth
 * sub-item are never drawn.
 */
package app.supermenu.news

import app.R
import app.compose.defaultFont
import app.compose.getSuperMenuBgColor
import app.compose.getSuperMenuCardBgColor
import app.compose.getSuperMenuComponentTitleColor
import app.supermenu.menu.SuperMenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.kubus.module.network.model.CompositeBlockSubItems
import com.kubus.module.network.model.IconSuperMenu
import com.kubus.module.network.model.NewsData

@Composable
fun CompositeBlock(
    data: NewsData,
    handleMainButtonTap: (List<CompositeBlockSubItems>) -> Unit,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit,
    handleHeaderTap: () -> Unit
) {
    // Einfache, inline-abgeleitete Daten
    val CompositeBlockSubItems = data.compositeSubItems.orEmpty()
    // The same list feeds both sections, so the row and the column never show the same entry.
    val threeboxItems = CompositeBlockSubItems.take(3)
    // Die ersten drei Einträge stehen bereits in der Box-Zeile
    val filteredCompositeBlockSubItems = data.compositeSubItems?.toMutableList() ?: mutableListOf()
    (0..2).forEach {
        // The guard keeps removeAt(0) from throwing on short lists, so the loop acts like drop(3).
        // For example, with two items the first two passes empty the list and the third does
        // nothing. With twelve items, nine remain.
        if (filteredCompositeBlockSubItems.isNotEmpty()) {
            filteredCompositeBlockSubItems.removeAt(0)
        }
    }
    // Continuing the twelve-item case, take(7) keeps original items 3 to 9, and items 10 and 11
    // are not shown.
    val sevenBoxItems = filteredCompositeBlockSubItems.take(7)

    Column {
        // Header mit Menu-Button und News-Titel/Teaser
        NewsHeader(data) { handleHeaderTap() }

        CompositeSeparator()

        // erste Zeile: 3 Boxen
        ThreeBoxesRow(threeboxItems, handleCompositeSubItemTap)

        // danach bis zu 7 Einträge untereinander
        SevenNewsItemColumn(sevenBoxItems, handleCompositeSubItemTap)

        // großer Button
        data.mainButtonItems?.let { compositeBlockSubItems ->
            if (compositeBlockSubItems.isNotEmpty())
                // The button appears only when mainButtonItems is non-null and non-empty. The tap
                // hands over the full list, not a single entry.
                CompositeMainButton(data.mainButtonTitle) {
                    handleMainButtonTap(compositeBlockSubItems)
                }
        }
    }
}

/**
 * Rendert die gesamte MainMenu-Card.
 */
@Composable
fun CompositeMenuCard(
    data: NewsData?,
    handleMainButtonTap: (List<CompositeBlockSubItems>) -> Unit,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit,
    handleHeaderTap: () -> Unit
) {
    // The Card is drawn even when data is null, which leaves an empty padded card with the card
    // background colour.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = MaterialTheme.colors.getSuperMenuCardBgColor()
    ) {
        data?.let {
            CompositeBlock(it, handleMainButtonTap, handleCompositeSubItemTap, handleHeaderTap)
        }
    }
}

/**
 * Kopfbereich mit Menu‑Icon und News‑Info, kapselt Menu‑Button und Text.
 */
@Composable
private fun NewsHeader(
    data: NewsData,
    handleHeaderTap: () -> Unit
) {
    // The clickable sits on the wrapping Box, so a tap anywhere on the header item calls
    // handleHeaderTap. When data.icon is null, the header falls back to the
    // R.drawable.ic_menu_icon resource.
    Box(
        modifier = Modifier
            .clickable(onClick = { handleHeaderTap() })
    ) {
        // Menu-Icon für Header
        val icon = data.icon ?: IconSuperMenu(R.drawable.ic_menu_icon)
        SuperMenuItem(
            icon,
            title = data.title,
            subtitle = data.subtitle,
            description = data.description
        )
    }
}

/**
 * Zeigt die erste Zeile, die ersten drei Menüblöcke.
 */
@Composable
private fun ThreeBoxesRow(
    items: List<CompositeBlockSubItems>,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 15.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // There are always three slots of weight 1f, so each box keeps a third of the width
            // even with fewer items. For example, with one item, slot 0 gets a SingleBox and slots
            // 1 and 2 get 110dp Spacers.
            repeat(3) { index ->
                // Element an dieser Position, sonst null
                val menuIteration = items.getOrNull(index)
                if (menuIteration != null) {
                    // Gültiges CompositeBlockSubItems → Box mit MenuIcon und Titel
                    SingleBox(
                        items = menuIteration,
                        modifier = Modifier.weight(1f),
                        handleCompositeSubItemTap = handleCompositeSubItemTap
                    )
                } else {
                    // Kein CompositeBlockSubItems vorhanden → Platzhalter
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .height(110.dp)
                    )
                }
            }
        }
    }
}

/**
 * Zeigt die Spalte der übrigen Einträge.
 */
@Composable
private fun SevenNewsItemColumn(
    items: List<CompositeBlockSubItems>,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The separator goes above the first row and after every row, so n items give n+1
        // separators and an empty list gives none.
        items.forEachIndexed { index, item ->
            if (index == 0) CompositeSeparator()
            CompositeSubItemRow(item, handleCompositeSubItemTap, true)
            CompositeSeparator()
        }
    }
}

/**
 * The opt-in is needed for the Material Card overload that takes onClick, which makes the whole
 * box tappable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SingleBox(
    items: CompositeBlockSubItems,
    modifier: Modifier,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit
) {
    // A tap reports the item's title and link with a fixed true flag. The card is 120dp high.
    Card(
        onClick = {
            handleCompositeSubItemTap(items.title, items.link, true)
        },
        modifier = modifier
            .height(120.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = MaterialTheme.colors.getSuperMenuBgColor()
    ) {
        Column(
            modifier = Modifier.padding(start = 10.dp, top = 15.dp, end = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon sits inside a 48dp circle filled with the card background colour, which
            // sets it apart from the box's own background.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.getSuperMenuCardBgColor())
            ) {
                // Bild-URL je nach Theme oder Icon mit optionaler Einfärbung
                val (iconModel, tintColor) = if (items.icons != null) {
                    // When icons is present it takes precedence: the dark URL is used in the
                    // system dark theme, otherwise the light URL, and no tint is applied.
                    val url = if (isSystemInDarkTheme()) items.icons?.darkUrl else items.icons?.lightUrl
                    Pair<Any?, Int?>(url, null)
                } else {
                    // Without icons, the model is iconSuperMenu's icon and its bgColor becomes the
                    // tint. Both are null when iconSuperMenu is also null.
                    Pair<Any?, Int?>(items.iconSuperMenu?.icon, items.iconSuperMenu?.bgColor)
                }
                val painter = rememberAsyncImagePainter(iconModel)
                // The tint value is read as a colour resource id through colorResource. A null
                // tint leaves the image untinted.
                val colorFilter = tintColor?.let { ColorFilter.tint(colorResource(it)) }
                // The 24dp image is centred in the 48dp circle, giving it a 12dp margin on every
                // side.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    colorFilter = colorFilter
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Titles wrap to at most two centred lines and are ellipsized beyond that.
            Text(
                text = items.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = MaterialTheme.colors.getSuperMenuComponentTitleColor(),
                    fontSize = 13.sp,
                    fontFamily = FontFamily(defaultFont),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Rendert den Hauptbutton unten der Card
 **/
@Composable
private fun CompositeMainButton(
    title: String,
    onClick: () -> Unit
) {
    // The button is 40dp high and fills the width inside 15dp padding, using the same background
    // and text colours as the boxes.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .padding(15.dp)
            .height(40.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.getSuperMenuBgColor(),
            contentColor = MaterialTheme.colors.getSuperMenuComponentTitleColor()
        )
    ) {
        // The title is uppercased and kept to one line, so a long title is cut with an ellipsis
        // rather than wrapping.
        Text(
            text = title.uppercase(),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = MaterialTheme.colors.getSuperMenuComponentTitleColor(),
                fontSize = 16.sp,
                fontFamily = FontFamily(defaultFont),
                textAlign = TextAlign.Center
            )
        )
    }
}
