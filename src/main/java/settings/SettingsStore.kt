package settings

interface SettingsStore {
    operator fun get(key: String): String?
    operator fun set(key: String, value: String)
}

/** Settings held for the lifetime of this store. */
class SettingsStoreImpl : SettingsStore {
    private val values = mutableMapOf<String, String>()

    override fun get(key: String): String? = values[key]

    override fun set(key: String, value: String) {
        values[key] = value
    }
}
