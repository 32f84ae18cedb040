/*
 * Declares the games destination's host-facing launchers, its settings and the module that
 * registers its UI Koin modules. Theme data is required through the builder's constructor, and the
 * two launchers are optional vars set in the settings lambda. install and onRegistered do nothing,
 * and required dependencies come from CommonModuleDependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context
import dependencies.CommonModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationUiModules
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/** Opens the host's feedback form for the games destination. */
fun interface MCDPGGamesFeedbackLauncher {
    /**
     * As a fun interface, it can be given as a lambda in the settings block.
     */
    fun launch(context: Context)
}

/** Opens a link that a game or page hands out. */
fun interface MCDPGGamesUrlLauncher {
    /**
     * As a fun interface, it can be given as a lambda that receives the context and the link to
     * open.
     */
    fun launch(context: Context, url: String)
}

class AmaliaDestinationGamesSettings(
    val themeData: MCDPGGamesThemes,
    val feedbackLauncher: MCDPGGamesFeedbackLauncher?,
    val urlLauncher: MCDPGGamesUrlLauncher?,
) : AmaliaModuleSettings {
    /**
     * themeData is a private constructor parameter, so the settings lambda can only set the two
     * launchers.
     */
    @AmaliaModuleDsl
    class Builder(private val themeData: MCDPGGamesThemes) {
        var feedbackLauncher: MCDPGGamesFeedbackLauncher? = null
        var urlLauncher: MCDPGGamesUrlLauncher? = null

        /**
         * A launcher the lambda did not set stays null in the built settings.
         */
        fun build() = AmaliaDestinationGamesSettings(themeData, feedbackLauncher, urlLauncher)
    }
}

/** The games destination's screens; the host gives its themes and launchers. */
class AmaliaDestinationGamesModule(
    themeData: MCDPGGamesThemes,
    settingsBuilder: AmaliaDestinationGamesSettings.Builder.() -> Unit = {},
) : AmaliaModule<AmaliaDestinationGamesSettings>(
    AmaliaDestinationGamesSettings.Builder(themeData).apply(settingsBuilder).build(),
) {
    override fun install(context: Context) {}

    override fun requiredDependencies() = CommonModuleDependencies.requiredDependencies()

    // These are the only definitions that registering this module adds to Koin.
    override fun provideKoinModules() = gamesDestinationUiModules

    override fun onRegistered() {}
}
