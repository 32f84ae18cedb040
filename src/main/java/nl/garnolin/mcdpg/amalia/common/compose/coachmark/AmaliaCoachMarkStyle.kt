package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color

/**
 * Describes the style of a [AmaliaCoachMark].
 *
 * @param colors The colors of the coach mark.
 * @param textStyles The text styles of the coach mark.
 */
data class AmaliaCoachMarkStyle(
    val colors: Colors,
    val textStyles: TextStyles
) {
    /**
     * Being data classes, two styles with equal colors and text styles compare equal.
     */
    data class Colors(
        val background: Color,
        val icon: Color
    )

    data class TextStyles(
        val text: TextStyle
    )
}
