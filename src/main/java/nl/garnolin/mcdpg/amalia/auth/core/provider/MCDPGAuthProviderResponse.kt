package nl.garnolin.mcdpg.amalia.auth.core.provider

/**
 * The result of a playback authorisation by a [MCDPGAuthProvider]: either a success
 * (allowed or not allowed) or a failure carrying the exception.
 */
sealed interface MCDPGAuthProviderResponse {
    /**
     * NotAllowed is still a Success because the check completed; Failure carries a thrown
     * exception instead.
     */
    enum class Success : MCDPGAuthProviderResponse {
        Allowed,
        NotAllowed,
    }

    data class Failure(
        val exception: Throwable,
    ) : MCDPGAuthProviderResponse
}
