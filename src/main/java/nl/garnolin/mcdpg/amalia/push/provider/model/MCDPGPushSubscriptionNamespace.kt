package nl.garnolin.mcdpg.amalia.push.provider.model

/** The kind of content a push topic belongs to. */
enum class MCDPGPushSubscriptionNamespace { Video }
