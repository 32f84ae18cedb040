package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.model.Image

/** The kind of component a list or tile came from, as the server names it. */
enum class ComponentName { Carousel, GridList, LoadableList, Banner, Hero, PodcastCarousel, Section, Tile, Unknown }

/** A link as the server sends it: where it goes, its text, and for internal links the destination's mountpoint. */
@Serializable
data class NavLink(val href: String, val title: String? = null, val rel: List<String> = emptyList(), val mountpoint: String? = null)

/** A whole destination page: its top navigation, featured items, sections and tracking meta. */
@Serializable
@SerialName("page")
data class PageComponent(
    val title: String? = null,
    val topNavigationItems: List<Tag>? = null,
    val featured: List<Component>? = null,
    val content: List<Component>? = null,
    val meta: Meta? = null,
) : Component

@Serializable
@SerialName("section")
data class SectionComponent(
    val title: String? = null,
    val subTitle: String? = null,
    val link: NavLink? = null,
    val componentName: ComponentName = ComponentName.Section,
    val content: List<Component> = emptyList(),
) : Component

@Serializable
@SerialName("banner")
data class BannerComponent(
    val contentId: String? = null,
    val images: Map<ImageSize, Image?> = emptyMap(),
    val link: NavLink? = null,
    val componentName: ComponentName = ComponentName.Banner,
) : Component {
    enum class ImageSize { ExtraSmall, Small, Medium, Large, ExtraLarge, Unknown }
}

@Serializable
@SerialName("carousel")
data class CarouselComponent(val content: List<Component> = emptyList()) : Component

@Serializable
@SerialName("gridList")
data class GridListComponent(val content: List<Component> = emptyList()) : Component

@Serializable
@SerialName("loadableList")
data class LoadableListComponent(val content: List<Component> = emptyList(), val loadMorePath: String? = null) : Component

@Serializable
@SerialName("podcastCarousel")
data class PodcastCarouselComponent(val title: String? = null, val content: List<Component> = emptyList()) : Component

@Serializable
@SerialName("disclaimer")
data class DisclaimerComponent(val content: String? = null) : Component

@Serializable
@SerialName("favouriteShows")
data class FavouriteShowsComponent(val title: String? = null) : Component

@Serializable
@SerialName("linkBar")
data class LinkBarComponent(
    val contentId: String? = null,
    val urn: String? = null,
    val link: NavLink? = null,
    val image: Image? = null,
    val productionCount: Int? = null,
    val favouriteEnabled: Boolean = false,
    val pushEnabled: Boolean = false,
) : Component

/** The featured head of a show, channel or keyword page. */
@Serializable
@SerialName("hero")
data class HeroComponent(
    val id: String,
    val urn: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: Image? = null,
    val callToAction: NavLink? = null,
    val videoUrl: String? = null,
    val productionCount: Int? = null,
    val pushEnabled: Boolean = false,
    val favouriteEnabled: Boolean = false,
    val backgroundImage: Image? = null,
    val videoThumbnail: Image? = null,
    val heroType: String? = null,
    val componentName: ComponentName = ComponentName.Hero,
) : Component

/** The title, description, date, link bars and tags shown under a playing video. */
@Serializable
@SerialName("metaData")
data class MetaDataComponent(
    val title: String? = null,
    val description: String? = null,
    val publicationDate: String? = null,
    val linkBars: List<LinkBarComponent> = emptyList(),
    val tags: List<Tag> = emptyList(),
) : Component

/** The video a production page plays, with its live window and the link to play next. */
@Serializable
@SerialName("production")
data class ProductionComponent(
    val productionId: String,
    val liveEvent: TileComponent.LiveEvent? = null,
    val autoPlayNextLink: NavLink? = null,
) : Component
