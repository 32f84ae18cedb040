package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

/** The BFF environment the host gave the games data module. */
class BffEnvironmentProvider(private val module: AmaliaDestinationGamesDataModule) {
    val environment: BffEnvironment get() = module.bffEnvironment

    val baseUrl: String get() = BffEnvironment.baseUrlOverride ?: environment.baseUrl
}
