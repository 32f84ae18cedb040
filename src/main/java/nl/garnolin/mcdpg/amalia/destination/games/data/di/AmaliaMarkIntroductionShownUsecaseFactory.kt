package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaMarkIntroductionShownUsecaseFactory : (Scope, ParametersHolder) -> Any {

    /**
     * Persists through AmaliaCache rather than a games data store or DAO. Creation fails if no
     * cache is registered in this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AmaliaMarkIntroductionShownUsecase(
            scope.get<AmaliaCache>()
        )
    }
}
