/*
 * Describes a teaser's context: its content type, component name, optional list title and the kind
 * of list holding it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoTeaserMetaData(
    val type: Type,
    val componentName: String,
    val listTitle: String? = null,
    val listType: ListType,
) {
    enum class ListType {
        Swimlane,
        List,
        Unknown,
    }

    enum class Type {
        AudioSeries,
        VideoSeries,
        VideoItem,
    }
}
