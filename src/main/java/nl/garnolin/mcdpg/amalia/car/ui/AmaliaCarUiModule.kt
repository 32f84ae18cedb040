package nl.garnolin.mcdpg.amalia.car.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.module.Module

/** The tabs a car screen may offer. */
enum class AmaliaCarUiFeature { RadioTab }

class AmaliaCarUiSettings(val features: AmaliaModuleFeatureRegistry<AmaliaCarUiFeature>) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        private val features = AmaliaModuleFeatureRegistry.Builder<AmaliaCarUiFeature>()

        fun features(block: AmaliaModuleFeatureRegistry.Builder<AmaliaCarUiFeature>.() -> Unit) {
            features.block()
        }

        fun build() = AmaliaCarUiSettings(features.build())
    }
}

/**
 * The car screens' module. The car host (a head unit) can't be had here, so it carries the enabled
 * features in its settings, which the Koin context declares, and no screens of its own.
 */
class AmaliaCarUiModule(
    settingsBuilder: AmaliaCarUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCarUiSettings>(AmaliaCarUiSettings.Builder().apply(settingsBuilder).build()) {
    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun onRegistered() {}
}
