/*
 * Registers the podcast destination's data layer as an Amalia module. Its settings are built once
 * from the caller's builder lambda, its Koin definitions come from
 * getPodcastDestinationDataModules, and it declares the common module dependencies as required.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import android.content.Context
import dependencies.CommonModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.getPodcastDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaDestinationPodcastDataModule(
    settingsBuilder: AmaliaDestinationPodcastDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaDestinationPodcastDataSettings>(
    settings = AmaliaDestinationPodcastDataSettings.Builder().apply(settingsBuilder).build()
) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return CommonModuleDependencies.requiredDependencies()
    }

    public override fun provideKoinModules(): List<Module> = getPodcastDestinationDataModules()

    /**
     * No setup runs at install or registration; the module's work is done through its Koin
     * definitions.
     */
    public override fun install(context: Context) { /* nothing to do here */ }

    public override fun onRegistered() { /* nothing to do here */ }
}
