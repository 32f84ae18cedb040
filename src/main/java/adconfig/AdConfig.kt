package adconfig

/** The settings of one ad placement of the app, from which an ad network's own settings are built. */
interface AdConfig
