package com.pritefen.dynamicconfig

/** Config values that the server can change while the app runs. */
open class DynamicConfig(val values: MutableMap<String, String> = mutableMapOf()) {

    fun getString(key: String, default: String): String = values[key] ?: default

    fun getLong(key: String, default: Long): Long = values[key]?.toLongOrNull() ?: default
}

/** The app-wide dynamic config; fetch takes over the values of a freshly loaded config. */
object DynamicConfigUtils : DynamicConfig() {
    fun fetch(config: DynamicConfig) {
        values.putAll(config.values)
    }
}
