/*
 * Builds the games player's own theme from the host's themes and a dark flag, and exposes it to
 * composables through a static composition local. create derives one primary colour and its
 * contrast colour. It then fills in the toolbar, skeleton, icon, size and bottom-sheet values from
 * those two plus fixed light or dark page colours.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes

/** The player reads fonts the way the destination does. */
typealias FontFamilyFactory = nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Reading it with no provider above throws IllegalStateException; because it is static, a new
 * value recomposes the whole provided subtree.
 */
val LocalGameDestinationPlayerTheme = staticCompositionLocalOf<GameDestinationPlayerTheme> { error("No player theme provided") }

/** Builds the player's theme from the host's themes, light or dark. */
class GameDestinationPlayerThemeProvider(
    context: Context,
    private val themeData: MCDPGGamesThemes,
    private val fontFamilyFactory: FontFamilyFactory,
) {
    /**
     * Built once per provider from the given context, so colour resources resolve against that
     * context.
     */
    private val colorFactory = ColorFactory(context)

    fun create(isDark: Boolean): GameDestinationPlayerTheme {
        val primary = colorFactory.create(themeData.primaryColor)
        // Black above luminance 0.5, otherwise white: a white primary (1.0) gets black, a black
        // one (0.0) gets white, and exactly 0.5 gets white.
        val onPrimary = if (primary.luminance() > 0.5f) Color.Black else Color.White
        val background = if (isDark) AmaliaColors.BlackPearl else AmaliaColors.White
        val text = if (isDark) AmaliaColors.White else AmaliaColors.BlackRussian
        // The player also uses the body font for its titles; titleFont is not read here.
        val font = fontFamilyFactory.create(themeData.bodyFont)
        val button = GameDestinationPlayerTheme.Button(
            GameDestinationPlayerTheme.Button.Colors(primary, onPrimary, primary), 8f,
            GameDestinationPlayerTheme.Button.Capitalisation.NoTransform,
        )
        // The premium flag is true exactly when onPrimary is black, which means a light primary;
        // the default flag is true in light mode. Skeleton shades are the text colour at 8% and
        // 16% alpha. The secondary button keeps the CTA button's other settings but takes
        // background, text and primary as its colours.
        return GameDestinationPlayerTheme(
            colors = GameDestinationPlayerTheme.Colors(
                toolbar = GameDestinationPlayerTheme.Colors.Toolbar(
                    premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(onPrimary == Color.Black, onPrimary, primary),
                    default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(!isDark, text, background),
                ),
                skeleton = GameDestinationPlayerTheme.Colors.Skeleton(text.copy(alpha = 0.08f), text.copy(alpha = 0.16f)),
            ),
            icons = GameDestinationPlayerTheme.Icons(themeData.closeIcon, themeData.shareIcon, themeData.feedbackIcon, themeData.premiumIcon),
            dimens = GameDestinationPlayerTheme.Dimens(toolbarHeight = 56.dp),
            bottomSheet = GameDestinationPlayerTheme.BottomSheet(
                closeIconColor = text,
                background = background,
                title = TextStyle(fontFamily = font, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = text),
                body = TextStyle(fontFamily = font, fontSize = 15.sp, color = text),
                ctaButton = button,
                secondaryButton = button.copy(colors = GameDestinationPlayerTheme.Button.Colors(background, text, primary)),
            ),
        )
    }
}
