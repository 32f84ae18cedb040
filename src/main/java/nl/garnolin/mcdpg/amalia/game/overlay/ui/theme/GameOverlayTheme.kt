/*
 * Holds the resolved look of the game overlay: Compose colours for the toolbar and the skeleton,
 * plus drawable resource IDs for the close and share icons, all grouped as nested data classes
 * with value equality.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class GameOverlayTheme(
    val colors: Colors,
    val icons: Icons
) {

    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color
        )

        data class Skeleton(
            val background: Color,
            val highlight: Color
        )
    }

    /**
     * Icons stay as resource IDs, and the annotation lets lint check that callers pass drawable
     * IDs.
     */
    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int
    )
}
