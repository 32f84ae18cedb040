package W9

import app.config.FeatureFlags

enum class AbKey { AB_SEARCH_POSITION, AB_LOGIN_BUTTON }

enum class AbVariant { A, B, BASELINE }

/** The variant this user is in for an A/B test, from the app's configuration; null when not assigned. */
object AbTestingManager {
    fun getVariant(key: AbKey): AbVariant? =
        FeatureFlags.abTests()?.get(key.name)?.let { v -> AbVariant.entries.firstOrNull { it.name == v } }
}
