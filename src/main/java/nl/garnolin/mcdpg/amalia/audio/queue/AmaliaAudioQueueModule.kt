/*
 * Configures and installs the audio-queue module in the Amalia module system. Its settings come
 * from a builder lambda supplied by the caller, and its dependency injection comes from the queue
 * Koin modules. When installation completes, it starts the auto-play observer, but only if the
 * AutoPlayNext feature is enabled.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.di.getPlayerModernQueueModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The settings are fixed at construction: the caller's lambda configures a fresh Builder, which is
 * built once and passed to the base class.
 */
internal class AmaliaAudioQueueModule(settingsBuilder: (AmaliaAudioQueueSettings.Builder) -> Unit) :
    AmaliaModule<AmaliaAudioQueueSettings>(
        AmaliaAudioQueueSettings.Builder().also(settingsBuilder).build()
    ) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return ModuleDependencies.required()
    }

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> {
        return getPlayerModernQueueModules()
    }

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()

        // The observer is looked up in Koin only inside this check, so with the feature off it is
        // never created or started.
        if (settings.features.contains(AmaliaAudioQueueFeature.AutoPlayNext)) {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AutoPlayTriggerObserver>().start()
        }
    }

    override fun install(context: Context) = Unit
}
