/*
 * Immutable data classes that bundle the styling a game player screen reads: colors, drawable
 * resource ids, a toolbar height and bottom sheet styles, comparable by value and adjustable
 * through copy.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val dimens: Dimens,
    val bottomSheet: BottomSheet
) {
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {
        data class Skeleton(
            val background: Color,
            val highlight: Color
        )

        /**
         * Holds two whole color sets, premium and default, so a caller picks one set rather than
         * mixing fields.
         */
        data class Toolbar(
            val premium: ToolbarColors,
            val default: ToolbarColors
        ) {
            data class ToolbarColors(
                val isDarkStatusBarIcons: Boolean,
                val icons: Color,
                val background: Color
            )
        }

        /**
         * Distinct from the outer BottomSheet type; inside Colors, the bare name BottomSheet
         * resolves to this one.
         */
        data class BottomSheet(
            val background: Color,
            val text: Color
        )
    }

    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int,
        @DrawableRes val feedbackIconRes: Int,
        @DrawableRes val premiumIconRes: Int
    )

    data class Dimens(
        val toolbarHeight: Dp
    )

    data class BottomSheet(
        val closeIconColor: Color,
        val background: Color,

        val title: TextStyle,
        val body: TextStyle,

        val ctaButton: Button,
        val secondaryButton: Button
    )

    data class Button(
        val colors: Colors,
        val cornerRadius: Float,
        val capitalisation: Capitalisation
    ) {
        /**
         * Within Button, the bare name Colors means this type, not the theme-level Colors.
         */
        data class Colors(
            val background: Color,
            val label: Color,
            val border: Color
        )

        enum class Capitalisation {
            AllCaps,
            NoTransform
        }
    }
}
