package nl.garnolin.mcdpg.amalia.player.modern.core

import android.content.Context

import dependencies.RequiredDependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.core.di.getPlayerModernCoreModules

/**
 * Main entrypoint for the Amalia Modern Player Core functionality.
 *
 * This module configures common, shared functionality for all Amalia Modern Players.
 */
public class AmaliaPlayerModernCoreModule(
    settingsBuilder: AmaliaPlayerModernCoreSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerModernCoreSettings>(
    AmaliaPlayerModernCoreSettings.Builder().apply(settingsBuilder).build(),
) {
    /**
     * The settings are built once, at construction, from the builder lambda. The shared core
     * functionality itself comes from these Koin modules.
     */
    override fun provideKoinModules() = getPlayerModernCoreModules()

    override fun requiredDependencies() = RequiredDependencies.modules()

    /**
     * The install and registration hooks do nothing for this module.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}
}
