package config

/** Remote feature flags by key; with no remote value a flag has none and [getString] gives the default. */
object FeatureFlags {
    private val values = mutableMapOf<String, String>()

    fun hasValue(key: String, value: String) = values[key] == value

    fun getString(key: String, default: String) = values[key] ?: default
}
