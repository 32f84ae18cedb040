package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/** A bundle was tapped on the home page. */
data class BundleClickEvent(val bundleId: String)

/** A game was tapped: at [index] in the list of [listType]. */
data class GameClickEvent internal constructor(val gameId: String, val index: Int, internal val listType: TrackingListType)
