package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class GameItemThemeData(val colors: Colors, val textStyles: TextStyles) {
    data class Colors(val iconBackground: Color, val skeleton: Color)

    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)
}
