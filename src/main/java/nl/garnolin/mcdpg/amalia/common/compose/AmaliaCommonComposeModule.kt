/*
 * Registers the common Compose code as a module: it builds its settings, takes its required
 * modules from ModuleDependencies and its Koin definitions from commonComposeModules, while
 * install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The lambda runs on a fresh Builder before build, so the settings are fixed once, at
 * construction.
 */
class AmaliaCommonComposeModule(
    settingsBuilder: AmaliaCommonComposeSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonComposeSettings>(
    AmaliaCommonComposeSettings.Builder().apply(settingsBuilder).build()
) {

    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = commonComposeModules

    override fun onRegistered() {
    }

}
