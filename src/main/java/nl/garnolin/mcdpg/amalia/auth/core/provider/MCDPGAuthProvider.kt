package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * Provide entitlement to a copy of content, depending on some logic like authentication for example.
 */
interface MCDPGAuthProvider {
    suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse

    /**
     * Delivers the response through the callback instead of returning it, unlike
     * checkPlaybackAuthorisation.
     */
    suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
        callback: (MCDPGAuthProviderResponse) -> Unit,
    )
}
