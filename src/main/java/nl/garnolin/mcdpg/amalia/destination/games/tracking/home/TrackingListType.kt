package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

/*
    Naming of the lists used for interaction tracking
    Example:
        GameBundle(bundle1) -> "game-bundle_bundle1"
        GameList(gameList2) -> "game-list_gameList2"
        NewsList -> "game-news-list"
*/
internal sealed class TrackingListType(val value: String) {

    /**
     * Data-class equality compares the slug, so the position lookup matches both the list type and
     * the slug.
     */
    data class Playlist(val slug: String) : TrackingListType("game-list_$slug")

    data class Featured(val slug: String) : TrackingListType("game-featured_$slug")

    data class Bundle(val slug: String) : TrackingListType("game-bundle_$slug")

    object RecentlyPlayed : TrackingListType("game-recently-played")

    object NewsList : TrackingListType("game-news-list")
}
