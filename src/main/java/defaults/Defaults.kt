package defaults

/** Values used when neither the user nor the remote config has set one. */
class Defaults {
    val sectionId: String = "home"
    val hardRefreshMinutes: Long = 120
}
