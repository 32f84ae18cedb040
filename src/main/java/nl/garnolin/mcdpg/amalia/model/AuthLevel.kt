package nl.garnolin.mcdpg.amalia.model

/** Who may watch an item: everyone, signed-in users or subscribers. */
enum class AuthLevel {
    Free, Authenticated, Subscribed;

    companion object {
        fun fromName(name: String?): AuthLevel = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Free
    }
}
