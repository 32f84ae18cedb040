package nl.garnolin.mcdpg.amalia.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/** The SDK's own Koin container, kept apart from any Koin the host app starts. */
class AmaliaKoinContext private constructor() {
    private var koin: Koin? = null

    fun requireKoin(message: String): Koin = koin ?: throw AmaliaIllegalStateException(message)

    /**
     * Installs the modules, checks that each one's required modules are registered too, loads
     * their Koin definitions with the host's [hostModule] and runs their registration hooks.
     */
    fun register(context: Context, hostModule: Module, modules: List<AmaliaModule<*>>) {
        val registered = modules.map { it::class }.toSet()
        modules.forEach { module ->
            val missing = module.requiredDependencies() - registered
            if (missing.isNotEmpty()) {
                throw AmaliaIllegalStateException("${module::class.simpleName} needs ${missing.map { it.simpleName }}")
            }
            module.install(context)
        }
        // Singles live in their module's definitions, so an earlier registration is closed first.
        koin?.close()
        koin = koinApplication {
            androidContext(context.applicationContext)
            modules(listOf(hostModule) + modules.flatMap { it.provideKoinModules() })
        }.koin
        // Each module's settings can be had by their own type.
        modules.forEach { koin!!.declare(it.settings, secondaryTypes = listOf(it.settings::class)) }
        koin!!.declare(AmaliaModuleRegistry(modules))
        modules.forEach { it.onRegistered() }
        modules.forEach { it.onInstallationCompleted() }
    }

    companion object {
        val instance = AmaliaKoinContext()
    }
}
