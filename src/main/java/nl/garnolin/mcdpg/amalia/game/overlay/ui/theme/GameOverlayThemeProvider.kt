/*
 * Builds a GameOverlayTheme from MCDPGGameOverlayThemeData. Toolbar colour resource IDs are
 * resolved into Compose colours through the stored Context. Skeleton colours come from fixed
 * AmaliaColors picked by the dark-theme flag, and icon IDs are copied across. Each createTheme
 * call resolves the colours anew.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameOverlayThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameOverlayThemeData
) {
    /**
     * ContextCompat.getColor returns a packed ARGB int, which Color wraps; an ID that does not
     * exist makes it throw Resources.NotFoundException.
     */
    private fun @receiver:ColorRes Int.toComposeColor(context: Context) =
        Color(ContextCompat.getColor(context, this))

    private fun MCDPGGameOverlayThemeData.Colors.toDomain(context: Context, isDarkTheme: Boolean): GameOverlayTheme.Colors {
        val toolbar = GameOverlayTheme.Colors.Toolbar(
            background = this.toolbarBackgroundRes.toComposeColor(context),
            closeIcon = this.closeIconRes.toComposeColor(context),
            shareIcon = this.shareIconRes.toComposeColor(context)
        )

        // The skeleton ignores themeData. For example, isDarkTheme=true gives a blackRussian
        // background with a blackPearl highlight, and false gives wildSand with white.
        val skeleton = GameOverlayTheme.Colors.Skeleton(
            background = if (isDarkTheme) AmaliaColors.blackRussian else AmaliaColors.wildSand,
            highlight = if (isDarkTheme) AmaliaColors.blackPearl else AmaliaColors.white
        )

        return GameOverlayTheme.Colors(
            toolbar = toolbar,
            skeleton = skeleton
        )
    }

    fun createTheme(isDarkTheme: Boolean) = GameOverlayTheme(
        colors = themeData.colors.toDomain(context, isDarkTheme),
        icons = themeData.icons.toDomain()
    )

    /**
     * The icons need no Context, since they are passed on as resource IDs rather than loaded.
     */
    private fun MCDPGGameOverlayThemeData.Icons.toDomain() =
        GameOverlayTheme.Icons(
            closeIconRes = this.closeIconRes,
            shareIconRes = this.shareIconRes
        )
}
