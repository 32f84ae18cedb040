package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface PushSubscriptionViewModel {
    fun isSubscribed(urn: String): Flow<Boolean>
    fun onSubscribeClick(urn: String, isSubscribed: Boolean)
}

/** What a page hands its push bells: whether a topic is subscribed, and subscribing or unsubscribing. */
class PushSubscriptionParameters(
    val isSubscribed: (String) -> Flow<Boolean>,
    val onSubscribeClick: (String, Boolean) -> Unit,
) {
    companion object {
        val EMPTY = PushSubscriptionParameters({ flowOf(false) }, { _, _ -> })
    }
}
