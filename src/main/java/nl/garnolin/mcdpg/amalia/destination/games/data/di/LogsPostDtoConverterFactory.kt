/*
 * Builds a LogsPostDtoConverter with its no-argument constructor and never reads the scope, so it
 * has no dependencies that must be registered first.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LogsPostDtoConverterFactory : Function2<Scope, ParametersHolder, LogsPostDtoConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogsPostDtoConverter {
        return LogsPostDtoConverter()
    }
}
