/*
 * Connects a push-subscription toggle to the push provider. isSubscribed turns the provider's
 * result flow into a plain on/off value. onSubscribeClick flips the subscription inside
 * viewModelScope and then posts a platform message, while the tracking call runs at once. Work
 * launched in viewModelScope is cancelled when the ViewModel is cleared.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

class DefaultPushSubscriptionViewModel(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val pushProvider: MCDPGPushSubscriptionProvider,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer
) : ViewModel(), PushSubscriptionViewModel {

    override fun isSubscribed(urn: String): Flow<Boolean> {
        // A Failure result maps to false, so a provider error shows as not subscribed.
        return pushProvider.isSubscribedFlow(MCDPGTagUrn(urn)).map { result ->
            when (result) {
                is MCDPGPushSubscriptionResult.Failure -> false
                is MCDPGPushSubscriptionResult.Success -> result.data
            }
        }
    }

    /**
     * isSubscribed is the state before the click; for example, false leads to a subscribe in the
     * Video namespace followed by an Added message.
     */
    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        viewModelScope.launch {
            if (!isSubscribed) {
                pushProvider.subscribe(MCDPGPushSubscriptionNamespace.Video, MCDPGTagUrn(urn))
                messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.Series.Added)
            } else {
                pushProvider.unsubscribe(MCDPGTagUrn(urn))
                messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.Series.Removed)
            }
        }
        // Runs outside the coroutine, so it fires before the provider call completes, and it
        // receives the new state, !isSubscribed.
        trackingReducer.onPushSubscribeClick(urn, !isSubscribed)
    }
}
