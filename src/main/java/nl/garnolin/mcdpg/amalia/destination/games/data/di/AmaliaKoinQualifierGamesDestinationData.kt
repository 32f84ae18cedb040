package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.qualifier.named

/** Koin qualifiers of the games destination's data bindings. */
internal object AmaliaKoinQualifierGamesDestinationData {
    val json = named("amalia_games_destination_json")
    val bffHttpClient = named("amalia_games_destination_bff_http_client")
}
