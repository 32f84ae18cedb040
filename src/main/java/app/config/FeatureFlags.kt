package app.config

/** The app's feature flags and A/B test variants, as the configuration last loaded from the mobile API set them. */
object FeatureFlags {
    @Volatile var flags: Map<String, String> = emptyMap()
    @Volatile var abTests: Map<String, String>? = null

    fun abTests(): Map<String, String>? = abTests
}

/** Promotion sections get their own teaser look. */
fun isPromotion(sectionType: String?): Boolean = sectionType == "promotion"
