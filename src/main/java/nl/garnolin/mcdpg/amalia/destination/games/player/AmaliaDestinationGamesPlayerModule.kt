/*
 * Defines the game player module and its settings. The module seeds a Builder with the theme data
 * and user id provider, runs the caller's DSL block on it, then builds the settings and hands them
 * to AmaliaModule. It supplies gamesDestinationPlayerModules to Koin and the common module
 * dependencies as requirements.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context
import dependencies.CommonModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/** The player's settings: its themes, who is signed in (for the game's start), and the feedback form. */
class AmaliaDestinationGamesPlayerSettings(
    val themeData: MCDPGGamesThemes,
    val userIdProvider: () -> String?,
    val feedbackLauncher: MCDPGGamesFeedbackLauncher?,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder(private val themeData: MCDPGGamesThemes, private val userIdProvider: () -> String?) {
        /**
         * Optional; stays null unless the settings block sets it.
         */
        var feedbackLauncher: MCDPGGamesFeedbackLauncher? = null

        fun build() = AmaliaDestinationGamesPlayerSettings(themeData, userIdProvider, feedbackLauncher)
    }
}

/** The game player of the games destination. */
class AmaliaDestinationGamesPlayerModule(
    themeData: MCDPGGamesThemes,
    userIdProvider: () -> String?,
    settingsBuilder: AmaliaDestinationGamesPlayerSettings.Builder.() -> Unit = {},
) : AmaliaModule<AmaliaDestinationGamesPlayerSettings>(
    AmaliaDestinationGamesPlayerSettings.Builder(themeData, userIdProvider).apply(settingsBuilder).build(),
) {
    // Installing and registering do nothing here; only the settings, dependencies and Koin modules
    // take effect.
    override fun install(context: Context) {}

    override fun requiredDependencies() = CommonModuleDependencies.requiredDependencies()

    override fun provideKoinModules() = gamesDestinationPlayerModules

    override fun onRegistered() {}
}
