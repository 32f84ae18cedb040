package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class CoachMarkThemeData(val background: Color, val icon: Color, val text: TextStyle)
