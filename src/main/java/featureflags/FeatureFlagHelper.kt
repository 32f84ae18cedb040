package featureflags

/** The app's feature flags, as the remote configuration last delivered them. */
object FeatureFlagHelper {
    private val values = mutableMapOf<String, String>()

    fun update(flags: Map<String, String>) {
        values.putAll(flags)
    }

    fun hasValue(key: String, value: String): Boolean = values[key] == value
}
