package privacy

/** Whether tracking may run: switched on once the user's consent allows it. */
object PrivacyTracking {
    var isEnabled = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
