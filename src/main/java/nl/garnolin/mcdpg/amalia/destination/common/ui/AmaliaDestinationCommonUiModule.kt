/*
 * Carries the host's platform spacing to the destinations as module settings. The module builds
 * them by applying the caller's block to a fresh Builder and calling build. It installs nothing,
 * adds no Koin modules and does nothing when registered, so the settings object is all it
 * contributes.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.module.Module

/** What all destinations share: the host's platform spacing. */
class AmaliaDestinationCommonUiSettings(val spacingProvider: AmaliaPlatformSpacingProvider) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        /**
         * The default emits a single AmaliaPlatformSpacing with top and bottom at 0.dp.
         * Destinations then get no extra padding unless the host assigns its own provider in the
         * builder block.
         */
        var spacingProvider = AmaliaPlatformSpacingProvider { flowOf(AmaliaPlatformSpacing()) }

        fun build() = AmaliaDestinationCommonUiSettings(spacingProvider)
    }
}

/** Its settings are all it brings; the Koin context declares them by type for the destinations' roots. */
class AmaliaDestinationCommonUiModule(
    settingsBuilder: AmaliaDestinationCommonUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationCommonUiSettings>(
    AmaliaDestinationCommonUiSettings.Builder().apply(settingsBuilder).build()
) {
    /**
     * Left empty because there is nothing to set up with the Android context.
     */
    override fun install(context: Context) {}

    /**
     * The set of required modules is taken as ModuleDependencies.requiredModules() returns it.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun onRegistered() {}
}
