package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/** The look of every games screen, in one light or dark variant. */
data class ThemeData(
    val material: MaterialThemeData,
    val toolbar: ToolbarThemeData,
    val gameItem: GameItemThemeData,
    val bundlePage: BundlePageThemeData,
    val section: SectionThemeData,
    val primaryButton: ButtonThemeData,
    val secondaryButton: ButtonThemeData,
    val coachMark: CoachMarkThemeData,
    val push: PushThemeData,
    val tabs: TabsThemeData,
) {
    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): ThemeData {
            val primary = colorFactory.create(themes.primaryColor)
            val onPrimary = if (primary.luminance() > 0.5f) Color.Black else Color.White
            val background = if (isDark) Color(0xFF18191A) else Color.White
            val text = if (isDark) Color.White else Color(0xFF232426)
            val title = fontFamilyFactory.create(themes.titleFont)
            val body = fontFamilyFactory.create(themes.bodyFont)
            val titleStyle = TextStyle(fontFamily = title, fontWeight = FontWeight.Bold, fontSize = 20.sp, color = text)
            val bodyStyle = TextStyle(fontFamily = body, fontSize = 15.sp, color = text)
            return ThemeData(
                material = MaterialThemeData(MaterialThemeData.Colors(primary, background, text)),
                toolbar = ToolbarThemeData(
                    ToolbarThemeData.Colors(background = primary, icon = onPrimary, logo = onPrimary),
                    ToolbarThemeData.Icons(themes.backIcon, themes.feedbackIcon, themes.logo),
                    ToolbarThemeData.TextStyles(titleStyle.copy(fontSize = 17.sp, color = onPrimary)),
                ),
                gameItem = GameItemThemeData(
                    GameItemThemeData.Colors(iconBackground = primary, skeleton = text.copy(alpha = 0.1f)),
                    GameItemThemeData.TextStyles(titleStyle.copy(fontSize = 16.sp), bodyStyle.copy(fontSize = 13.sp)),
                ),
                bundlePage = BundlePageThemeData(BundlePageThemeData.Dimensions(widthFraction = 1f)),
                section = SectionThemeData(SectionThemeData.TextStyles(titleStyle, bodyStyle)),
                primaryButton = ButtonThemeData(
                    ButtonThemeData.Colors(background = primary, label = onPrimary, border = primary),
                    bodyStyle.copy(fontWeight = FontWeight.Bold),
                ),
                secondaryButton = ButtonThemeData(
                    ButtonThemeData.Colors(background = background, label = text, border = primary),
                    bodyStyle.copy(fontWeight = FontWeight.Bold),
                ),
                coachMark = CoachMarkThemeData(background = primary, icon = onPrimary, text = bodyStyle.copy(color = onPrimary)),
                push = PushThemeData(
                    PushThemeData.Icons(PushThemeData.Icon(themes.pushIcon, primary), PushThemeData.Icon(themes.pushIcon, text)),
                ),
                tabs = TabsThemeData(
                    TabsThemeData.Tab(TabsThemeData.Colors(text, primary), bodyStyle.copy(fontWeight = FontWeight.Bold)),
                    TabsThemeData.Tab(TabsThemeData.Colors(text.copy(alpha = 0.6f), Color.Transparent), bodyStyle),
                ),
            )
        }
    }
}

/** Builds the theme data for the host's themes and the system's dark mode. */
class ThemeDataProvider(
    private val themeDataFactory: ThemeData.Factory,
    private val amaliaDestinationGamesSettings: AmaliaDestinationGamesSettings,
) {
    fun getThemeData(isDark: Boolean): ThemeData = themeDataFactory.create(amaliaDestinationGamesSettings.themeData, isDark)
}

val LocalThemeData = staticCompositionLocalOf<ThemeData> { error("No games theme data provided") }

@get:JvmName("localThemeDataAlias")
val localThemeData get() = LocalThemeData
