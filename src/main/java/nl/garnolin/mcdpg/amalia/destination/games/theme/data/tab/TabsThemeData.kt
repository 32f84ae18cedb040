package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TabsThemeData(val selected: Tab, val unselected: Tab) {
    data class Tab(val colors: Colors, val textStyle: TextStyle)

    data class Colors(val text: Color, val underline: Color)
}
