package nl.garnolin.mcdpg.amalia.destination.video.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.video.data.di.videoDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Amalia Destination Video Data
 *
 * Holds data components used in the video part of amalia
 *
 * @constructor
 *
 * @param settingsBuilder configures the settings of this module
 */
public class AmaliaDestinationVideoDataModule(
    settingsBuilder: AmaliaDestinationVideoDataSettings.Builder.() -> Unit,
) :
    AmaliaModule<AmaliaDestinationVideoDataSettings>(
        AmaliaDestinationVideoDataSettings.Builder().apply(settingsBuilder).build(),
    ) {
    /**
     * The modules this one depends on are taken from ModuleDependencies.required().
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.required()

    /**
     * All Koin definitions come from the shared videoDestinationDataModules list.
     */
    override fun provideKoinModules(): List<Module> = videoDestinationDataModules
    /**
     * Install and registration do nothing; this module contributes only its settings and Koin
     * modules.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
