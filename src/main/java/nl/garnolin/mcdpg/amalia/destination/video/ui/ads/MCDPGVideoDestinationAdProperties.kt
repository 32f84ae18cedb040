package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

/** The host's ad settings for the ads the destination's player shows. */
data class MCDPGVideoDestinationAdProperties(
    val adUnitId: String,
    val customTargeting: Map<String, String>,
    val adSizes: List<String>,
    val pageType: String,
)
