package nl.garnolin.mcdpg.amalia.messaging.message

/** A confirmation the SDK asks the host to show (a favourite or push subscription added or removed). */
sealed interface MCDPGPlatformMessage {
    sealed interface PushSubscription : MCDPGPlatformMessage {
        enum class Series : PushSubscription { Added, Removed }
    }

    enum class Favourite : MCDPGPlatformMessage { Added, Removed }
}
