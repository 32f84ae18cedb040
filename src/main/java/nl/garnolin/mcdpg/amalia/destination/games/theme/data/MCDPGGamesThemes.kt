package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/** What the host brands the games screens with: its colour, logo, icons and fonts. */
class MCDPGGamesThemes(
    val primaryColor: AmaliaModuleSettingsColor,
    @DrawableRes val logo: Int?,
    @DrawableRes val backIcon: Int,
    @DrawableRes val feedbackIcon: Int,
    @DrawableRes val closeIcon: Int = backIcon,
    @DrawableRes val shareIcon: Int = feedbackIcon,
    @DrawableRes val premiumIcon: Int = feedbackIcon,
    @DrawableRes val pushIcon: Int = feedbackIcon,
    val titleFont: AmaliaModuleSettingsFont? = null,
    val bodyFont: AmaliaModuleSettingsFont? = null,
)
