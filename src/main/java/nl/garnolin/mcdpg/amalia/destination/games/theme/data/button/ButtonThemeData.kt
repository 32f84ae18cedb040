/*
 * A button's background, label and border colours plus its label style, used by the CTA and bundle
 * themes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ButtonThemeData(val colors: Colors, val textStyle: TextStyle) {
    data class Colors(val background: Color, val label: Color, val border: Color)
}
