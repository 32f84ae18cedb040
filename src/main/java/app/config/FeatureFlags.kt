package app.config

/** Remote feature flags as the network layer reads them. */
object FeatureFlags {
    private val values = mutableMapOf<String, String>()

    fun set(key: String, value: String) {
        values[key] = value
    }

    fun get(key: String): String? = values[key]

    /** The A/B test groups to send along with requests; none when no test is running. */
    fun abTests(): Map<String, String>? =
        values.filterKeys { it.startsWith("AB_") }.takeIf { it.isNotEmpty() }
}

/** Promotion sections get their own teaser look. */
fun isPromotion(sectionType: String?): Boolean = sectionType == "promotion"
