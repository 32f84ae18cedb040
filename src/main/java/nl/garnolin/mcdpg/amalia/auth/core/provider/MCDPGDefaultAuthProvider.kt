package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * A default provider for playback authorisation.
 * The default behaviour is that every item is allowed per default for playback.
 */

internal class MCDPGDefaultAuthProvider : MCDPGAuthProvider {
    /**
     * Never inspects content and never returns NotAllowed or Failure.
     */
    override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {
        // Default always allows any item.
        return MCDPGAuthProviderResponse.Success.Allowed
    }

    /**
     * Invokes the callback exactly once, before this function returns, without suspending.
     */
    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
        callback: (MCDPGAuthProviderResponse) -> Unit,
    ) {
        // Default always allows any item and calls the callback handler without delay.
        callback.invoke(MCDPGAuthProviderResponse.Success.Allowed)
    }
}
