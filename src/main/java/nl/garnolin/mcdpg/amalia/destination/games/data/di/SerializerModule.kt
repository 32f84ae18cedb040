/*
 * Registers one shared JsonProvider and exposes its json property as a Json bound under the games
 * destination json qualifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.games.data.serializer.JsonProvider
import org.koin.core.module.Module

internal object SerializerModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            single<JsonProvider> {
                JsonProvider()
            }
            // A factory, so provider.json is read again on each injection, always from the single
            // JsonProvider above.
            factory<Json>(
                qualifier = AmaliaKoinQualifierGamesDestinationData.json
            ) {
                val provider: JsonProvider = get()
                provider.json
            }
        }
    }
}
