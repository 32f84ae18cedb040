/*
 * Declares how the SDK reaches the host's push subscriptions: a flow that reports whether a topic
 * is subscribed, and suspend calls that subscribe or unsubscribe. Each wraps its outcome as a
 * success or a failure.
 */
package nl.garnolin.mcdpg.amalia.push.provider.provider

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

/** The host's push subscriptions to topics (a show's new videos). */
interface MCDPGPushSubscriptionProvider {
    fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>>

    /**
     * Subscribing needs the topic's namespace as well as its urn; unsubscribing needs only the
     * urn.
     */
    suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>

    suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>
}
