/*
 * These are the serializable JSON shapes of BFF answers and log posts, turned into domain models
 * by converters. Fields with defaults may be absent from the JSON. Fields without defaults are
 * required, so their absence fails decoding of the whole answer. ImageLogPostDto is not
 * serializable; postImageLog sends its bytes and details as multipart form data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ImageDto(val url: String)

/**
 * An item may omit subtitle and image; both then read as null.
 */
@Serializable
data class GameListItemDto(val id: String, val title: String, val subtitle: String? = null, val image: ImageDto? = null)

@Serializable
data class GameListDto(val title: String, val slug: String, val items: List<GameListItemDto>)

@Serializable
data class GameShortBundleDto(val id: String, val title: String, val slug: String, val image: ImageDto? = null)

@Serializable
data class GameBundleDto(val id: String, val title: String, val slug: String, val items: List<GameListItemDto>)

/**
 * A publication without the stateful flag reads as not stateful.
 */
@Serializable
data class GamePublicationListItemDto(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val image: ImageDto? = null,
    val stateful: Boolean = false,
)

@Serializable
data class GameVariantDto(val name: String, val publications: List<GamePublicationListItemDto>)

/**
 * Reads as false when pushEnabled is absent; variants has no default and must be present.
 */
@Serializable
data class GameDetailsDto(
    val id: String,
    val title: String,
    val introduction: String,
    val pushEnabled: Boolean = false,
    val variants: List<GameVariantDto>,
)

/**
 * Absent prerollAds, stateful and premium flags all read as false.
 */
@Serializable
data class GamePublicationDto(
    val id: String,
    val gameId: String,
    val title: String,
    val url: String,
    val image: ImageDto? = null,
    val dayId: String? = null,
    val stateful: Boolean = false,
    val prerollAds: Boolean = false,
    val shareUrl: String? = null,
    val premium: Boolean = false,
)

@Serializable
data class NewsItemDto(val id: String, val title: String, val url: String, val image: ImageDto? = null)

@Serializable
data class NewsItemsDto(val items: List<NewsItemDto>)

@Serializable
data class RecentlyPlayedOptionItemDto(val gameId: String, val title: String, val image: ImageDto? = null)

@Serializable
data class RecentlyPlayedOptionsDto(val items: List<RecentlyPlayedOptionItemDto>)

/**
 * type is kept as a plain string. items defaults to empty, so a touch point without items still
 * decodes.
 */
@Serializable
data class DynamicTouchPointDto(
    val position: Int,
    val type: String,
    val title: String,
    val subtitle: String? = null,
    val slug: String,
    val items: List<GameListItemDto> = emptyList(),
)

@Serializable
data class DynamicTouchPointsDto(val items: List<DynamicTouchPointDto>)

/** A log line for the BFF: what happened, and the details as JSON. */
@Serializable
data class LogsPostDto(val message: String, val data: JsonObject)

/** An image log for the BFF (e.g. a screenshot of a stuck game) and its details. */
class ImageLogPostDto(val image: ByteArray, val data: JsonObject)
