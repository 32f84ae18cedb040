/*
 * Two fixed button themes for the play button, both with a default text style.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

internal object PreviewConstants {
    /**
     * Uses the same color in the first and third color slots, with white between them.
     */
    val DefaultPrimaryThemeData = ButtonThemeData(ButtonThemeData.Colors(Color(0xFFC8102E), Color.White, Color(0xFFC8102E)), TextStyle())
    val DefaultSecondaryThemeData = ButtonThemeData(ButtonThemeData.Colors(Color.White, Color.Black, Color(0xFFC8102E)), TextStyle())
}
