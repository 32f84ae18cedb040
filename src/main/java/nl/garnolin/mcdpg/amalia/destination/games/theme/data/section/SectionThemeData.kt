package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle

data class SectionThemeData(val textStyles: TextStyles) {
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)
}
