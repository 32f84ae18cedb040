package Bc

/**
 * The SDK's tracker properties: ones every event carries ([b]) and ones that belong to one player's
 * tracking key ([a]), read back when that player's events are built.
 */
class PlayPauseRules {
    private val global = HashMap<String, Any?>()
    private val byKey = HashMap<String, HashMap<String, Any?>>()

    @Synchronized
    fun a(trackingKey: String, key: String, value: Any?) {
        byKey.getOrPut(trackingKey) { HashMap() }[key] = value
    }

    @Synchronized
    fun b(key: String, value: Any?) {
        global[key] = value
    }

    /** The properties a player's events carry: the shared ones, overridden by the key's own. */
    @Synchronized
    fun properties(trackingKey: String): Map<String, Any?> = global + byKey[trackingKey].orEmpty()
}
