/*
 * Koin definition that builds ReportThrowableInCrashlyticsUsecase around the AmaliaCrashlytics
 * instance found in the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ReportThrowableInCrashlyticsUsecaseFactory : Function2<Scope, ParametersHolder, ReportThrowableInCrashlyticsUsecase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReportThrowableInCrashlyticsUsecase {
        // networkModule does not register this factory. Any module that needs the use case has to
        // declare it, and AmaliaCrashlytics must be resolvable there or get throws.
        return ReportThrowableInCrashlyticsUsecase(
            scope.get<AmaliaCrashlytics>(),
        )
    }
}
