/*
 * Wraps the host's push subscription provider for games. Each game id becomes a tag URN,
 * subscriptions go into the Games namespace, and isEnabled combines the settings' feature flag
 * with a debug override.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

/** Push messages for a game's new publications, through the host's push subscriptions; off unless the settings turn it on. */
class AmaliaGamePushUsecase(
    private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    private val settings: AmaliaDestinationGamesDataSettings,
) {
    /**
     * Either flag turns push on, so the debug flag forces it on even when the feature flag is off.
     */
    val isEnabled: Boolean
        get() = settings.isPushNotificationSubscriptionEnabled || settings.debugForceGameDetailsPushNotificationSubscription

    /** A failure shows as not subscribed. */
    fun isSubscribed(gameId: String): Flow<Boolean> =
        pushSubscriptionProvider.isSubscribedFlow(urn(gameId)).map { it is MCDPGPushSubscriptionResult.Success && it.data }

    suspend fun subscribe(gameId: String): MCDPGPushSubscriptionResult<Unit> =
        pushSubscriptionProvider.subscribe(MCDPGPushSubscriptionNamespace.Games, urn(gameId))

    suspend fun unsubscribe(gameId: String): MCDPGPushSubscriptionResult<Unit> = pushSubscriptionProvider.unsubscribe(urn(gameId))

    /**
     * DetailsViewModel builds the same URN string for its tracking, so the two must stay alike.
     */
    private fun urn(gameId: String) = MCDPGTagUrn("urn:game~$gameId")
}
