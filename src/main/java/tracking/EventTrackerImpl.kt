package tracking

enum class ABTestKey { AB_SEARCH_POSITION }

enum class EventTrackerVariant { BASELINE, VARIANT_A, VARIANT_B }

/** A/B test variants of this user; a test without an assigned variant runs its baseline. */
object EventTrackerImpl {
    private val variants = mutableMapOf<ABTestKey, EventTrackerVariant>()

    fun assigned(): Map<String, String> = variants.entries.associate { (k, v) -> k.name to v.name }

    fun getVariant(key: ABTestKey): EventTrackerVariant = variants[key] ?: EventTrackerVariant.BASELINE
}
