package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment

/** The games BFF server the destination talks to, and the brand it asks for. */
sealed class BffEnvironment(val brandId: String, val baseUrl: String) {
    class Production(brandId: String) : BffEnvironment(brandId, "https://games-bff.example/")

    class Acceptance(brandId: String) : BffEnvironment(brandId, "https://games-bff-acc.example/")

    companion object {
        /** When set, the address used instead of the environment's own (tests point it at a local server). */
        var baseUrlOverride: String? = null
    }
}
