package events

/** An event for the user profile: its name and properties. */
class UserProfileEvent(val name: String, val properties: Map<String, String> = emptyMap())
