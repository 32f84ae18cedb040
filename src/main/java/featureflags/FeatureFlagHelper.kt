package featureflags

import config.FeatureFlags

/** Reads the app's remote feature flags. */
object FeatureFlagHelper {
    fun hasValue(key: String, value: String): Boolean = FeatureFlags.hasValue(key, value)
}
