package nl.garnolin.mcdpg.amalia.destination.video.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * The features of the video destination UI.
 */
public enum class MCDPGVideoDestinationFeature : AmaliaModuleFeature {

    /**
     * Toggled through the features block of the settings builder.
     */
    LIVE_SPORT,
    FAVOURITES,
    PUSH_NOTIFICATIONS
}
