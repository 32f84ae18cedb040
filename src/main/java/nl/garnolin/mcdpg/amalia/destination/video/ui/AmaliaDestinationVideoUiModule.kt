package nl.garnolin.mcdpg.amalia.destination.video.ui

import android.content.Context

import dependencies.Dependencies

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.MCDPGVideoDestinationAdProperties
import nl.garnolin.mcdpg.amalia.destination.video.ui.di.videoDestinationModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Module implementation for the video destination UI.
 *
 * @param mountpoint The mountpoint data for the video destination.
 * @param adPropertiesProvider A provider for the ad properties for the video destination.
 * @param settingsBuilder A builder for the settings for the video destination.
 */
public class AmaliaDestinationVideoUiModule internal constructor(
    internal val mountpoint: MCDPGVideoMountpoint,
    internal val adPropertiesProvider: () -> MCDPGVideoDestinationAdProperties,
    settingsBuilder: AmaliaDestinationVideoUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaDestinationVideoUiSettings>(
        settings = AmaliaDestinationVideoUiSettings.Builder()
            .apply(settingsBuilder)
            .build()
    ) {

    /**
     * The Koin modules are built from the mountpoint given at construction.
     */
    public override fun provideKoinModules(): List<Module> = videoDestinationModules(mountpoint)

    /**
     * The required module set comes from Dependencies.modules() rather than being listed here.
     */
    public override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        Dependencies.modules()

    /**
     * No setup is run at install time, so the Context goes unused.
     */
    public override fun install(context: Context) {
        // No-op
    }

    /**
     * Registration triggers no extra work.
     */
    public override fun onRegistered() {
        // No-op
    }
}
