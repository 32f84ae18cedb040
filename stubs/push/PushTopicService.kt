// Stand-in for the push service's topic subscriptions (the push backend can't be had here): the
// topics this device is subscribed to, kept in memory.
package stubs.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

class PushTopicService : MCDPGPushSubscriptionProvider {
    private val topics = MutableStateFlow(emptySet<String>())

    override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
        topics.map { MCDPGPushSubscriptionResult.Success(urn.value in it) }

    override suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
        topics.value += urn.value
        return MCDPGPushSubscriptionResult.Success(Unit)
    }

    override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
        topics.value -= urn.value
        return MCDPGPushSubscriptionResult.Success(Unit)
    }
}
