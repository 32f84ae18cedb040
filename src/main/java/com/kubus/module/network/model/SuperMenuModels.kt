package com.kubus.module.network.model

import java.io.Serializable

/** A drawable with the colour resource it is drawn on or tinted with. */
data class IconSuperMenu(val icon: Int, val bgColor: Int? = null) : Serializable

/** Server icon URLs for the light and the dark theme. */
data class SuperMenuIcons(val lightUrl: String? = null, val darkUrl: String? = null) : Serializable

/** One tile of a podcast or promotion row. */
data class RowItem(
    val title: String,
    val link: String = "",
    val imageUri: String = "",
    val podcastUri: String = "",
    val showBadge: Boolean = false,
    val highlighted: Boolean? = null,
    val icons: SuperMenuIcons? = null,
)

data class OneLinerItem(
    val title: String,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val link: String = "",
    val highlighted: Boolean = false,
)

data class AccountSuperMenu(
    val title: String,
    val subtitle: String? = null,
    val loggedInSubtitle: String? = null,
    val actionLabel: String? = null,
    val highlighted: Boolean = false,
)

data class DigitalNewspaperItem(val oneLiner: OneLinerItem)

data class FunItem(val oneLiner: OneLinerItem)

data class PlayItem(val oneLiner: OneLinerItem)

data class PodcastItem(
    val cardIcon: String? = null,
    val cardIconTitle: String,
    val iconColor: String? = null,
    val rowItems: List<RowItem>? = null,
)

data class CompositeBlockSubItems(
    val title: String,
    val link: String,
    val icons: SuperMenuIcons? = null,
    val iconSuperMenu: IconSuperMenu? = null,
) : Serializable

data class NewsData(
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val icon: IconSuperMenu? = null,
    val compositeSubItems: List<CompositeBlockSubItems>? = null,
    val mainButtonTitle: String = "",
    val mainButtonItems: List<CompositeBlockSubItems>? = null,
)

data class SuperRowItem(val items: List<RowItem>? = null)

/** The super menu's cards as the server sends them; a missing card is not shown. */
data class SuperMenuContent(
    val account: AccountSuperMenu? = null,
    val news: NewsData? = null,
    val region: NewsData? = null,
    val trending: SuperRowItem? = null,
    val digitalNewspaper: DigitalNewspaperItem? = null,
    val podcast: PodcastItem? = null,
    val funItem: FunItem? = null,
    val video: PlayItem? = null,
    val promoted: OneLinerItem? = null,
)
