/*
 * Registers the reporting use cases as Koin factories, so each injection gets a fresh instance
 * built from the constructor reference. As a (Module) -> Unit, it must be applied to a module to
 * take effect.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

internal object ReportingModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            factoryOf(::ReportThrowableInCrashlyticsUsecase)
            factoryOf(::ReportThrowableToBffUsecase)
            factoryOf(::ReportImageToBffUsecase)
            factoryOf(::ReportMapToBffUsecase)
            // Registration order here does not matter, because factoryOf resolves constructor
            // arguments from the graph only when an instance is created.
            factoryOf(::AmaliaGamesDestinationReporting)
        }
    }
}
