package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.ui.graphics.Color

data class MaterialThemeData(val colors: Colors) {
    data class Colors(val primary: Color, val background: Color, val text: Color)
}
