/*
 * Turns several item types into one-line super menu cards. Each public card picks an icon and
 * colour and passes its OneLinerItem to oneLiner. oneLiner then wraps the content in superMenuCard
 * along with the tap handler. Title, subtitle, image and highlight always come from the item, so
 * only the icon and the chevron flag differ per card.
 */
package app.supermenu.cards

import androidx.compose.runtime.Composable
import com.kubus.module.network.model.DigitalNewspaperItem
import com.kubus.module.network.model.FunItem
import com.kubus.module.network.model.IconSuperMenu
import com.kubus.module.network.model.OneLinerItem
import com.kubus.module.network.model.PlayItem
import com.pritefen.R
import components.superMenuCard
import components.superMenuCardContent

@Composable
fun digitalNewspaperCard(
    data: DigitalNewspaperItem,
    onTap: () -> Unit
) {
    // The newspaper card forces the chevron, while the fun and video cards keep the default false.
    oneLiner(IconSuperMenu(R.drawable.svg_icon_digital_news_paper, R.color.super_menu_card_color_digital_newspaper), data.oneLiner, onTap, true)
}

@Composable
fun funCard(
    data: FunItem,
    onTap: () -> Unit
) {
    oneLiner(IconSuperMenu(R.drawable.svg_icon_fun, R.color.super_menu_card_color_fun), data.oneLiner, onTap)
}

@Composable
fun promotedCard(
    data: OneLinerItem,
    onTap: () -> Unit
) {
    // The promoted card passes no icon, so its look depends only on the item's own fields, such as
    // imageUrl.
    oneLiner(null, data, onTap, true)
}

@Composable
fun videoCard(
    data: PlayItem,
    onTap: () -> Unit
) {
    oneLiner(IconSuperMenu(R.drawable.svg_icon_play_video, R.color.super_menu_card_color_play), data.oneLiner, onTap)
}

@Composable
fun oneLiner(
    menu: IconSuperMenu? = null,
    item: OneLinerItem,
    onTap: () -> Unit,
    alwaysShowChevron: Boolean = false
) {
    // Taps are handled by the outer card, and the inner content is given no click handler.
    superMenuCard(
        cardContent = { oneLinerCardMenuContent(menu, item, alwaysShowChevron) },
        itemClicked = onTap
    )
}

@Composable
private fun oneLinerCardMenuContent(
    menu: IconSuperMenu?,
    item: OneLinerItem,
    alwaysShowChevron: Boolean
) {
    // The chevron follows alwaysShowChevron, which is true only for the newspaper and promoted
    // cards.
    superMenuCardContent(
        menu = menu,
        imageUrl = item.imageUrl,
        title = item.title,
        subtitle = item.subtitle,
        highlighted = item.highlighted,
        showChevron = alwaysShowChevron
    )
}
