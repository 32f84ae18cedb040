/*
 * Defines the polymorphic page model: kotlinx serialization picks a subtype from the JSON
 * "component" field, "podcastPage" for a page with its tiles and "tile" for a single item.
 * TileComponent fills missing fields with defaults and exposes derived values. The other component
 * classes in this package implement the same interface.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.garnolin.mcdpg.amalia.model.Image

/** A part of a destination page: the page's head with its first tiles, or one tile. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("component")
sealed interface Component {
    /**
     * Unlike TileComponent, Page gives no defaults, so under default Json settings each of its
     * fields must appear in the input.
     */
    @Serializable
    @SerialName("podcastPage")
    data class Page(
        val id: String,
        val title: String,
        val description: String,
        val imageUrl: String?,
        val shareUrl: String?,
        val tiles: List<TileComponent>,
    ) : Component
}

/** One item of a destination list (a podcast episode, a video). */
@Serializable
@SerialName("tile")
data class TileComponent(
    val id: String,
    val title: String,
    val description: String = "",
    val imageUrl: String? = null,
    val durationMillis: Long = 0,
    val type: Type = Type.Unknown,
    val label: String? = null,
    val link: NavLink? = null,
    val componentName: ComponentName = ComponentName.Unknown,
    val authLevel: String? = null,
    val liveEvent: LiveEvent? = null,
) : Component {
    /**
     * assetIdString and subTitle return the same values as id and description under other names.
     */
    val assetIdString: String get() = id
    val subTitle: String get() = description
    /**
     * An Image is built only when a URL is present.
     */
    val image: Image? get() = imageUrl?.let(::Image)
    /**
     * A duration of 0 or less becomes null, so the default of 0 for a missing field reads as
     * having no duration; 90000 stays 90000.
     */
    val durationMs: Long? get() = durationMillis.takeIf { it > 0 }

    enum class Type { Poster, Responsive, LiveEvent, PodcastRowItem, Square, Bar, Unknown }

    /**
     * Both timestamps have no default, so a liveEvent object must carry both.
     */
    @Serializable
    data class LiveEvent(val startDateTimestampMs: Long, val endDateTimestampMs: Long)
}
