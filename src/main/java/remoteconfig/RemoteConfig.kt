package remoteconfig

interface RemoteConfig {
    fun fetchLong(key: String, default: Long): Long
}

/** The remote config values the app has received; a key it never got yields the default. */
object FeatureFlags : RemoteConfig {
    val values = mutableMapOf<String, String>()

    override fun fetchLong(key: String, default: Long): Long = values[key]?.toLongOrNull() ?: default
}
