/*
 * Converts page components into the flat list of video section models, choosing a mapper for each
 * component by its concrete type. The public map handles a top-level component and recurses
 * through nested sections, flattening their results into one ordered list; mapLinkBar is called on
 * its own. A section's title becomes a header shared by its carousel, grid and loadable list
 * content. Tiles go through the injected tile mapper and links through the nav link mapper. Empty
 * carousels and grids are dropped, as are component types no branch handles.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouriteShowsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LinkBarComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSectionComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSourceFactory
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.model.Image
import paging.items

internal class VideoSectionMapper(
  private val loadableListSourceFactory: VideoLoadableListSourceFactory,
  private val navLinkMapper: VideoNavLinkMapper,
  private val tileMapper: VideoTileMapper
) {

  /**
   * A missing content id or link title falls back to an empty string. The component name is the
   * enum entry's name lowercased, so an entry named Banner becomes "banner".
   */
  private fun mapBanner(
    component: BannerComponent
  ) = AmaliaVideoBannerData(
    id = component.contentId.orEmpty(),
    imageUrls = component.images.toDomain(),
    linkTitle = component.link?.title.orEmpty(),
    link = navLinkMapper.mapToDomain(component.link),
    metaData = AmaliaVideoTeaserMetaData(
      componentName = component.componentName.name.lowercase(),
      type = AmaliaVideoTeaserMetaData.Type.VideoSeries,
      listType = AmaliaVideoTeaserMetaData.ListType.Unknown
    )
  )

  /**
   * Only TileComponent entries that the tile mapper accepts become items, each tagged as a
   * swimlane under the header title.
   */
  private fun mapCarousel(
    header: AmaliaVideoSectionHeaderData?,
    component: CarouselComponent
  ): AmaliaPeldeRioData? {

    val items = component.content
      .mapTiles(
        listType = AmaliaVideoTeaserMetaData.ListType.Swimlane,
        listTitle = header?.title
      )

    // Returns null when no tile maps, so the caller's listOfNotNull leaves the empty carousel out
    // of the page.
    return AmaliaPeldeRioData(header, items).takeUnless { it.items.isEmpty() }
  }

  /**
   * A missing disclaimer body becomes an empty HTML string, not null.
   */
  private fun mapDisclaimer(
    component: DisclaimerComponent
  ) = AmaliaVideoDisclaimerData(html = component.content.orEmpty())

  /**
   * The favourites list is passed through exactly as the caller supplied it to map.
   */
  private fun mapFavourites(
    component: FavouriteShowsComponent,
    favourites: List<Favourite>
  ) = AmaliaVideoFavouritesCarouselData(component.title, favourites)

  private fun mapGridList(
    header: AmaliaVideoSectionHeaderData?,
    component: GridListComponent
  ): AmaliaVideoGridListData? {

    val items = component.content
      .mapTiles(
        listType = AmaliaVideoTeaserMetaData.ListType.List,
        listTitle = header?.title
      )

    // Same rule as the carousel: a grid with no mapped tiles becomes null and is dropped.
    return AmaliaVideoGridListData(header, items).takeUnless { it.items.isEmpty() }
  }

  /**
   * A header exists only when the section has a title; with no title, the carousel, grid or
   * loadable list is built without one. The link is mapped only when present, whereas mapBanner
   * passes a possibly null link straight to the nav link mapper.
   */
  private fun mapHeader(
    component: SectionComponent
  ): AmaliaVideoSectionHeaderData? = component.title?.let { title ->
    AmaliaVideoSectionHeaderData(
      title = title,
      subTitle = component.subTitle,
      linkTitle = component.link?.title,
      link = component.link?.let { navLinkMapper.mapToDomain(it) },
      metaData = AmaliaVideoTeaserMetaData(
        componentName = component.componentName.name.lowercase(),
        type = AmaliaVideoTeaserMetaData.Type.VideoSeries,
        listType = AmaliaVideoTeaserMetaData.ListType.Unknown,
        listTitle = component.title
      )
    )
  }
  /**
   * Each call creates a new paging source from this component and page config, and its items
   * become the view, so loading is left to that source.
   */
  private fun mapLoadableList(
    header: AmaliaVideoSectionHeaderData?,
    component: LoadableListComponent,
    pageConfig: AmaliaVideoPageConfig
  ) = AmaliaVideoLoadableListData(
    header = header,
    view = loadableListSourceFactory.create(
      component = component,
      pageConfig = pageConfig
    ).items()
  )

  /**
   * Tiles are mapped without a list title, and only results that are AmaliaPodcastShowData are
   * kept. Unlike mapCarousel, the result is never null, even when no items remain.
   */
  private fun mapPodcastCarousel(
    component: PodcastCarouselComponent
  ) = AmaliaPodcastCarouselData(
    title = component.title.orEmpty(),
    items = component.content
      .mapTiles(
        listType = AmaliaVideoTeaserMetaData.ListType.Swimlane
      )
      .filterIsInstance<AmaliaPodcastShowData>()
  )

  /**
   * Nested sections recurse with the same page config and favourites, and each child's list is
   * flattened in order. For a section holding [carousel, section[grid], disclaimer], the result is
   * [carousel, grid, disclaimer], and the grid's header comes from the inner section.
   */
  private fun mapSection(
    component: SectionComponent,
    pageConfig: AmaliaVideoPageConfig,
    favourites: List<Favourite>
  ): List<AmaliaVideoSectionComponent> = component.content.mapNotNull { componentContent ->

    when (componentContent) {

      is SectionComponent -> mapSection(
        component = componentContent,
        pageConfig = pageConfig,
        favourites = favourites
      )

      else -> listOfNotNull(
        mapSectionContent(
          sectionComponent = component,
          contentComponent = componentContent,
          favourites = favourites,
          pageConfig = pageConfig
        )
      )
    }
  }.flatten()

  /**
   * The header is rebuilt from the enclosing section for each carousel, grid or loadable list. Any
   * other type, such as a link bar, yields null, which mapSection discards.
   */
  private fun mapSectionContent(
    sectionComponent: SectionComponent,
    contentComponent: Component,
    favourites: List<Favourite>,
    pageConfig: AmaliaVideoPageConfig
  ) = when (contentComponent) {
    is BannerComponent -> mapBanner(contentComponent)
    is CarouselComponent -> mapCarousel(mapHeader(sectionComponent), contentComponent)
    is DisclaimerComponent -> mapDisclaimer(contentComponent)
    is FavouriteShowsComponent -> mapFavourites(contentComponent, favourites)
    is GridListComponent -> mapGridList(mapHeader(sectionComponent), contentComponent)
    is LoadableListComponent -> mapLoadableList(mapHeader(sectionComponent), contentComponent, pageConfig)
    is PodcastCarouselComponent -> mapPodcastCarousel(contentComponent)
    else -> null
  }

  /**
   * Components that are not tiles are skipped, and tiles for which the tile mapper returns null
   * are dropped.
   */
  private fun List<Component>.mapTiles(
    listType: AmaliaVideoTeaserMetaData.ListType,
    listTitle: String? = null
  ) = filterIsInstance<TileComponent>()
    .mapNotNull { tileComponent ->
      tileMapper.map(
        listTitle = listTitle,
        listType = listType,
        tile = tileComponent
      )
    }

  /**
   * Sizes with a null image are left out. For example, {Small to image, Large to null} gives a
   * single entry: the domain Small size mapped to that image's built URL.
   */
  private fun Map<BannerComponent.ImageSize, Image?>.toDomain(): Map<AmaliaVideoBannerData.ImageSize, String> =
    mapNotNull { (imageSize, image) ->
      image?.let { imageSize.toDomain() to it.buildUrl() }
    }.toMap()

  /**
   * At top level, carousels, grid lists and loadable lists fall into else and give an empty list;
   * they are mapped only when they sit inside a section.
   */
  fun map(
    component: Component,
    favourites: List<Favourite>,
    pageConfig: AmaliaVideoPageConfig
  ): List<AmaliaVideoSectionComponent> = when (component) {
    is BannerComponent -> listOf(mapBanner(component))
    is DisclaimerComponent -> listOf(mapDisclaimer(component))
    is FavouriteShowsComponent -> listOf(mapFavourites(component, favourites))
    is PodcastCarouselComponent -> listOf(mapPodcastCarousel(component))
    is SectionComponent -> mapSection(
      component = component,
      pageConfig = pageConfig,
      favourites = favourites
    )

    else -> emptyList()
  }

  /**
   * A link bar is never reached through map. A missing id, urn, title or image URL becomes an
   * empty string, and the link stays null when absent.
   */
  fun mapLinkBar(
    component: LinkBarComponent,
    pageConfig: AmaliaVideoPageConfig
  ) = AmaliaVideoLinkBarData(
    id = component.contentId.orEmpty(),
    urn = component.urn.orEmpty(),
    title = component.link?.title.orEmpty(),
    image = component.image?.buildUrl().orEmpty(),
    productionCount = component.productionCount,
    favouriteEnabled = component.favouriteEnabled,
    pushEnabled = component.pushEnabled,
    link = component.link?.let { navLinkMapper.mapToDomain(it) },
    pageConfig = pageConfig
  )

  /**
   * Every entry is listed without an else, so adding a BannerComponent.ImageSize entry breaks
   * compilation here until it is mapped. Unknown maps to Undefined.
   */
  private fun BannerComponent.ImageSize.toDomain(): AmaliaVideoBannerData.ImageSize = when (this) {
    BannerComponent.ImageSize.ExtraSmall -> AmaliaVideoBannerData.ImageSize.ExtraSmall
    BannerComponent.ImageSize.Small -> AmaliaVideoBannerData.ImageSize.Small
    BannerComponent.ImageSize.Medium -> AmaliaVideoBannerData.ImageSize.Medium
    BannerComponent.ImageSize.Large -> AmaliaVideoBannerData.ImageSize.Large
    BannerComponent.ImageSize.ExtraLarge -> AmaliaVideoBannerData.ImageSize.ExtraLarge
    BannerComponent.ImageSize.Unknown -> AmaliaVideoBannerData.ImageSize.Undefined
  }
}
