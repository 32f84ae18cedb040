package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.module.Module

/** DSL marker for the settings builders of Amalia modules. */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class AmaliaModuleDsl

/**
 * One part of the Amalia SDK: built from its settings, it installs itself, names the modules it
 * needs and hands its Koin modules to [nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext.register].
 */
abstract class AmaliaModule<S : AmaliaModuleSettings>(val settings: S) {
    abstract fun install(context: Context)

    abstract fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>>

    abstract fun provideKoinModules(): List<Module>

    abstract fun onRegistered()

    /** Runs once every registered module's Koin definitions are loaded. */
    open fun onInstallationCompleted() {}
}
