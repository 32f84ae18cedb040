/*
 * Builds two MCDPGGamesThemes from app resources. Both share the brand colour, back icon and
 * feedback icon; gamesThemes adds the logo and title font, while playerThemes sets no logo and
 * adds close, share and premium icons.
 */
package games

import com.pritefen.R
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/** The app's brand for the games destination and its player. */
object GamesThemesProvider {
    fun gamesThemes() = MCDPGGamesThemes(
        primaryColor = AmaliaModuleSettingsColor.Resource(R.color.brandColor),
        logo = R.drawable.news_brand_logo,
        backIcon = R.drawable.ic_close_back,
        feedbackIcon = R.drawable.ic_baseline_chat_24,
        titleFont = AmaliaModuleSettingsFont.Resource(R.font.news_bold, 700),
    )

    /**
     * Parameters not passed here, such as the title font, keep the defaults of MCDPGGamesThemes.
     */
    fun playerThemes() = MCDPGGamesThemes(
        primaryColor = AmaliaModuleSettingsColor.Resource(R.color.brandColor),
        logo = null,
        backIcon = R.drawable.ic_close_back,
        feedbackIcon = R.drawable.ic_baseline_chat_24,
        closeIcon = R.drawable.mcdpg_ic_close,
        shareIcon = R.drawable.ic_arrow_right,
        premiumIcon = R.drawable.mcdpg_ic_premium_game,
    )
}
