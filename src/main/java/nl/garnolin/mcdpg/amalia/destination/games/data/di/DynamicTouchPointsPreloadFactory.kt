/*
 * Creates DynamicTouchPointsPreloadUsecase instances for Koin by pulling settings, the touch point
 * repository and a qualified dispatcher out of the resolving scope. Being an object, a single
 * stateless instance serves as the definition for every resolution.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition; the dispatcher is resolved with the IO dispatcher qualifier.
internal object DynamicTouchPointsPreloadFactory : Function2<Scope, ParametersHolder, DynamicTouchPointsPreloadUsecase> {

    /**
     * Each call builds a new use case; Koin's scope.get throws if a requested type has no
     * definition, and the qualified lookup matches only a dispatcher registered under that same
     * qualifier.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DynamicTouchPointsPreloadUsecase = DynamicTouchPointsPreloadUsecase(
        settings = scope.get(),
        dynamicTouchPointRepository = scope.get(),
        iODispatcher = scope.get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    )
}
