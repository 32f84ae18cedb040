/*
 * Registers the podcast destination's screens as an Amalia module. The constructor puts the two
 * colours and the navigator into a settings Builder, runs the host's settingsBuilder block on it,
 * and hands the built settings to the base class. The module supplies one Koin module and the
 * common dependencies, and does nothing on install or on registration.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.content.Context
import dependencies.CommonModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.di.podcastDestinationUiModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/** The podcast destination's screens; the host gives its brand colours and where "my list" is. */
class AmaliaDestinationPodcastUiModule(
    primaryColor: AmaliaModuleSettingsColor,
    secondaryColor: AmaliaModuleSettingsColor,
    navigator: AmaliaDestinationPodcastNavigator,
    settingsBuilder: AmaliaDestinationPodcastUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationPodcastUiSettings>(
    AmaliaDestinationPodcastUiSettings.Builder(primaryColor, secondaryColor, navigator).apply(settingsBuilder).build(),
) {
    override fun install(context: Context) {}

    override fun requiredDependencies() = CommonModuleDependencies.requiredDependencies()

    override fun provideKoinModules() = listOf(podcastDestinationUiModule)

    override fun onRegistered() {}
}
