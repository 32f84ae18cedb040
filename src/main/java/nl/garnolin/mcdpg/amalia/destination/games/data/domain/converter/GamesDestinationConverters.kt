/*
 * Turns the BFF's network DTOs into the destination's domain models: game lists, bundles, details,
 * publications, news, recently played options and dynamic touch points. Small converters are
 * composed through their constructors with ImageConverter at the bottom, so one image rule applies
 * everywhere. Lists keep DTO order and become immutable where the model expects that, and slugs
 * become TrackingVariables. Errors are converted too: a 410 answer becomes a publication-gone
 * exception.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.TrackingVariables
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.BffErrorResponseDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.DynamicTouchPointDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameListDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameListItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameShortBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.ImageDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.RecentlyPlayedOptionItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.RecentlyPlayedOptionsDto

class ImageConverter {
    /**
     * A null DTO, a null url and a blank url all give no image. For example, a url of two spaces
     * returns null, while a url with surrounding spaces is kept untrimmed.
     */
    fun convert(dto: ImageDto?): Image? = dto?.url?.takeIf { it.isNotBlank() }?.let(::Image)
}

class GameListItemConverter(private val imageConverter: ImageConverter) {
    /**
     * The subtitle passes through as is, null included.
     */
    fun convert(dto: GameListItemDto) = GameListItem(dto.id, dto.title, dto.subtitle, imageConverter.convert(dto.image))
}

class GameListConverter(private val itemConverter: GameListItemConverter) {
    /**
     * Items keep their DTO order, and the list's slug becomes its tracking variables.
     */
    fun convert(dto: GameListDto) =
        GameList(dto.title, dto.items.map(itemConverter::convert).toImmutableList(), TrackingVariables(dto.slug))
}

/**
 * Produces one GameList per DTO in the same order. An empty input gives an empty result.
 */
class GameFeaturedConverter(private val listConverter: GameListConverter) {
    fun convert(dtos: List<GameListDto>): List<GameList> = dtos.map(listConverter::convert)
}

class GamePlaylistsConverter(private val listConverter: GameListConverter) {
    fun convert(dtos: List<GameListDto>): List<GameList> = dtos.map(listConverter::convert)
}

class GameShortBundleConverter(private val imageConverter: ImageConverter) {
    /**
     * Reads only the id, title, image and slug of the DTO.
     */
    fun convert(dto: GameShortBundleDto) =
        GameShortBundle(dto.id, dto.title, imageConverter.convert(dto.image), TrackingVariables(dto.slug))
}

class GameShortBundlesConverter(private val bundleConverter: GameShortBundleConverter) {
    fun convert(dtos: List<GameShortBundleDto>): List<GameShortBundle> = dtos.map(bundleConverter::convert)
}

class GameBundleConverter(private val itemConverter: GameListItemConverter) {
    fun convert(dto: GameBundleDto) =
        GameBundle(dto.id, dto.title, dto.items.map(itemConverter::convert).toImmutableList(), TrackingVariables(dto.slug))
}

/** Details with every publication Stateless or Idle; the player's own state is added by the enricher. */
class GameDetailsConverter(
    private val imageConverter: ImageConverter,
    private val settings: AmaliaDestinationGamesDataSettings,
) {
    /**
     * The push flag has a fixed precedence. The debug setting forces true; otherwise both the app
     * setting and the game's pushEnabled must be true. For example, debug off, setting on and
     * pushEnabled off gives false.
     */
    fun convert(dto: GameDetailsDto) = GameDetails(
        gameId = dto.id,
        information = GameInformation(dto.title, dto.introduction),
        variants = dto.variants.map { variant ->
            GameVariant(variant.name, variant.publications.map {
                // Publications keep their order within each variant. A stateful one starts as Idle
                // because nothing about the player is known at this point.
                GamePublicationItem(
                    it.id, it.title, it.subtitle, imageConverter.convert(it.image),
                    if (it.stateful) GamePublicationItem.PlayerState.Stateful.Idle else GamePublicationItem.PlayerState.Stateless,
                )
            }.toImmutableList())
        }.toImmutableList(),
        isPushNotificationSubscriptionEnabled = settings.debugForceGameDetailsPushNotificationSubscription ||
            (settings.isPushNotificationSubscriptionEnabled && dto.pushEnabled),
    )
}

class GamePublicationConverter(private val imageConverter: ImageConverter) {
    /**
     * Arguments are positional, so they must follow GamePublication's constructor order. Swapping
     * two parameters of the same type would still compile.
     */
    fun convert(dto: GamePublicationDto) = GamePublication(
        dto.id, dto.gameId, dto.title, dto.url, imageConverter.convert(dto.image), dto.dayId,
        dto.stateful, dto.prerollAds, dto.shareUrl, dto.premium,
    )
}

class GamePublicationGoneExceptionConverter {
    /**
     * A missing error body or a missing field becomes an empty string, so the exception never
     * holds null texts.
     */
    fun convert(error: BffErrorResponseDto?) =
        GamePublicationGoneException(error?.title.orEmpty(), error?.cta.orEmpty(), error?.message.orEmpty())
}

/** A publication the BFF answers "gone" (HTTP 410) becomes [GamePublicationGoneException]; other errors stay as they are. */
class GamePublicationExceptionConverter(
    private val responseConverter: AmaliaBffResponseHttpErrorConverter,
    private val gonePublicationConverter: GamePublicationGoneExceptionConverter,
) {
    /**
     * Returns rather than throws, leaving the caller to decide whether to rethrow. For example, a
     * BFF 404 comes back as the same exception, and a 410 comes back as a new gone exception.
     */
    fun convert(throwable: Throwable): Throwable =
        if (throwable is AmaliaBffResponseHttpException && throwable.httpCode == HTTP_GONE) {
            // Only the parsed error body goes into the new exception. The original HTTP exception
            // is not passed on.
            gonePublicationConverter.convert(responseConverter.errorResponse(throwable))
        } else {
            throwable
        }

    private companion object {
        const val HTTP_GONE = 410
    }
}

class NewsItemsConverter(private val imageConverter: ImageConverter) {
    /**
     * Each news item keeps its id, title, url and an image that may be null.
     */
    fun convert(dto: NewsItemsDto): List<NewsItem> =
        dto.items.map { NewsItem(it.id, it.title, it.url, imageConverter.convert(it.image)) }
}

class RecentlyPlayedOptionItemConverter(private val imageConverter: ImageConverter) {
    fun convert(dto: RecentlyPlayedOptionItemDto) = RecentlyPlayedOptionItem(dto.gameId, dto.title, imageConverter.convert(dto.image))
}

class RecentlyPlayedOptionsConverter(private val itemConverter: RecentlyPlayedOptionItemConverter) {
    /**
     * Items keep DTO order in an immutable list.
     */
    fun convert(dto: RecentlyPlayedOptionsDto) = RecentlyPlayedOptions(dto.items.map(itemConverter::convert).toImmutableList())
}

class DynamicBundleConverter(private val itemConverter: GameListItemConverter) {
    /**
     * The position comes from the DTO unchanged. Items use the same row converter as the game
     * lists.
     */
    fun convert(dto: DynamicTouchPointDto) = DynamicTouchPoint.DynamicBundle(
        dto.position, dto.title, dto.subtitle, dto.items.map(itemConverter::convert).toImmutableList(), TrackingVariables(dto.slug),
    )
}

/** Touch points of a type this version does not know are left out. */
class DynamicTouchPointConverter(private val bundleConverter: DynamicBundleConverter) {
    /**
     * Matching is exact and case-sensitive: dynamicBundle converts, while dynamicbundle or any
     * other type gives null.
     */
    fun convert(dto: DynamicTouchPointDto): DynamicTouchPoint? = when (dto.type) {
        DYNAMIC_BUNDLE -> bundleConverter.convert(dto)
        else -> null
    }

    private companion object {
        const val DYNAMIC_BUNDLE = "dynamicBundle"
    }
}

class DynamicTouchPointsConverter(private val touchPointConverter: DynamicTouchPointConverter) {
    /**
     * mapNotNull drops the null results. For example, items typed dynamicBundle, banner and
     * dynamicBundle give two bundles in that order.
     */
    fun convert(dto: DynamicTouchPointsDto): List<DynamicTouchPoint> = dto.items.mapNotNull(touchPointConverter::convert)
}
