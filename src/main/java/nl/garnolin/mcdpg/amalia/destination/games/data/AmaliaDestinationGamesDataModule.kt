/*
 * Registers the games data layer as an Amalia module that carries a BFF environment and settings
 * built from a builder lambda. On registration it declares itself in the shared Koin instance.
 * After installation it resolves two use cases from Koin and runs them in order: the recently
 * played database migration, then the dynamic touch point preload. Its Koin definitions come from
 * gamesDestinationDataModule.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Settings are built once, here, by applying the caller's lambda to a fresh Builder that starts
 * from its defaults.
 */
public class AmaliaDestinationGamesDataModule(
    public val bffEnvironment: BffEnvironment,
    settingsBuilder: @AmaliaModuleDsl AmaliaDestinationGamesDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationGamesDataSettings>(
    AmaliaDestinationGamesDataSettings.Builder().apply(settingsBuilder).build()
) {
    override fun onRegistered() {
        // The BFF environment provider takes the environment from this module, so Koin hands it out.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").declare(this)
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.requiredModules()

    /**
     * Nothing Android-specific is set up here; the startup work waits for onInstallationCompleted.
     */
    override fun install(context: Context) {}

    /**
     * The migration runs before the preload, and each use case is fetched from Koin only at this
     * point, so requireKoin must find a Koin instance by now.
     */
    override fun onInstallationCompleted() {
        AmaliaKoinContext.instance.run {

            val migrationUsecase: RecentlyPlayedGameDatabaseMigrationUsecase =
                requireKoin("Inject koin instances").get()
            migrationUsecase.invoke()

            val dynamicTouchPointsPreloadUsecase: DynamicTouchPointsPreloadUsecase =
                requireKoin("Inject koin instances").get()
            dynamicTouchPointsPreloadUsecase.invoke()
        }
    }

    override fun provideKoinModules(): List<Module> = gamesDestinationDataModule
}
