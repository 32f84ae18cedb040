package config

/** Remote feature flags by key (the mobile config's flags); with no remote value a flag has none and [getString] gives the default. */
object FeatureFlags {
    fun hasValue(key: String, value: String) = app.config.FeatureFlags.get(key) == value

    fun isEnabled(key: String, value: String) = hasValue(key, value)

    fun getString(key: String, default: String) = app.config.FeatureFlags.get(key) ?: default
}
