package featureflags

import app.config.FeatureFlags

/** Reads the feature flags that the app's configuration delivered. */
object FeatureFlagHelper {
    fun hasValue(key: String, value: String): Boolean = FeatureFlags.flags[key] == value
}
