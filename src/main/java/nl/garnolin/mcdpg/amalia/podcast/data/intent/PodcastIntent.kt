package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.player.modern.model.tracking.AmaliaTrackingParameters

/** A request to play the podcast episode [mcId]. */
data class PodcastIntent(val mcId: String, val trackingParameters: AmaliaTrackingParameters)
