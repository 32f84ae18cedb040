package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ToolbarThemeData(val colors: Colors, val icons: Icons, val textStyles: TextStyles) {
    data class Colors(val background: Color, val icon: Color, val logo: Color)

    data class Icons(@DrawableRes val navigation: Int, @DrawableRes val feedback: Int, @DrawableRes val logo: Int?)

    data class TextStyles(val title: TextStyle)
}
