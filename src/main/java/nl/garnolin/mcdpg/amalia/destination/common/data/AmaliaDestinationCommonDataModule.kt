/*
 * Registers the destinations' shared data part as an SDK module with empty settings. Its install
 * and onRegistered do nothing, it adds no Koin modules, and its required dependencies come from
 * ModuleDependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.module.Module

/**
 * Holds no values; build always returns an empty instance, so the settings lambda passed to the
 * module has nothing to set.
 */
class AmaliaDestinationCommonDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build() = AmaliaDestinationCommonDataSettings()
    }
}

/** The destinations' shared data part: the page models and paging source, which need no Koin definitions. */
class AmaliaDestinationCommonDataModule(
    settingsBuilder: AmaliaDestinationCommonDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationCommonDataSettings>(
    AmaliaDestinationCommonDataSettings.Builder().apply(settingsBuilder).build()
) {
    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.requiredModules()

    /**
     * Because the list is empty, registering this module adds no definitions to Koin.
     */
    override fun provideKoinModules(): List<Module> = emptyList()

    override fun onRegistered() {}
}
