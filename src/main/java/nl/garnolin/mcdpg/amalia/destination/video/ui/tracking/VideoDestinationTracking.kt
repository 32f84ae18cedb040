/*
 * Describes tapped tiles and shared content, and turns destination interactions into named
 * analytics events whose parameters are written to the log as a map.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** A tapped tile: its id, its place in its list and its list's data. */
data class ItemClickData(val id: String, val index: Int, val teaserMetaData: AmaliaVideoTeaserMetaData)

/** What is shared. */
sealed interface ShareContentType {
    /**
     * The shared item's id, which the share event sends as contentId.
     */
    val id: String

    data class Video(override val id: String) : ShareContentType
    data class Show(override val id: String) : ShareContentType
}

/** Turns the destination's interactions into analytics events. */
class VideoDestinationInteractionTrackingReducer {
    fun onPageLoad(metaData: AmaliaVideoMetaData) =
        send("page_view", "screen" to metaData.screenName, "type" to metaData.type, "path" to metaData.navPath, "title" to metaData.title)

    fun onItemClick(data: ItemClickData) = send(
        "teaser_click", "contentId" to data.id, "index" to data.index, "teaserType" to data.teaserMetaData.type.name,
        "component" to data.teaserMetaData.componentName, "list" to data.teaserMetaData.listTitle, "listType" to data.teaserMetaData.listType.name,
    )

    /**
     * type is the lowercased class name, so it is "video" or "show".
     */
    fun onShareClick(contentType: ShareContentType) =
        send("share", "contentId" to contentType.id, "type" to contentType::class.simpleName?.lowercase())

    /**
     * Each direction has its own event name: true sends push_subscribe, false sends
     * push_unsubscribe.
     */
    fun onPushSubscribeClick(urn: String, subscribe: Boolean) = send(if (subscribe) "push_subscribe" else "push_unsubscribe", "urn" to urn)

    /**
     * toMap keeps the last value for a repeated key; null values, such as a missing simple name,
     * are logged as null.
     */
    private fun send(event: String, vararg parameters: Pair<String, Any?>) = log("tracking $event ${parameters.toMap()}")
}
