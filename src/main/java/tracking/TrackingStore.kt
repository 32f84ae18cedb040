package tracking

/** Ids that tracking sends along, by key (the user profile's dmoi id). */
object TrackingStore {
    val values = mutableMapOf<String, String>()

    fun setValue(key: String, value: String) {
        values[key] = value
    }
}
