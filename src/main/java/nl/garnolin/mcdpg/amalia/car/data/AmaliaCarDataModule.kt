/*
 * Declares an empty settings type with a DSL builder, and a module that builds those settings from
 * the given block and passes them to AmaliaModule.
 */
package nl.garnolin.mcdpg.amalia.car.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.module.Module

class AmaliaCarDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build() = AmaliaCarDataSettings()
    }
}

/** The car screens' data module; like [nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule], it only registers its settings. */
class AmaliaCarDataModule(
    settingsBuilder: AmaliaCarDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCarDataSettings>(AmaliaCarDataSettings.Builder().apply(settingsBuilder).build()) {
    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.requiredModules()

    /**
     * No Koin definitions are contributed, and install and onRegistered do nothing, so adding this
     * module changes only the declared settings and dependencies.
     */
    override fun provideKoinModules(): List<Module> = emptyList()

    override fun onRegistered() {}
}
