package nl.garnolin.mcdpg.amalia.destination.common.data.model

/** A part of a destination page: the page's head with its first tiles, or one tile. */
sealed interface Component {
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
data class TileComponent(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val durationMillis: Long,
) : Component
