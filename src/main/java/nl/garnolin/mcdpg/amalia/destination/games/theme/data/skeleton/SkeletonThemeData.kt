package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.GamesPalette

/** The placeholder over content that is still loading. */
data class SkeletonThemeData(val color: Color) {
    class Factory {
        fun create(isDark: Boolean) = SkeletonThemeData(GamesPalette.textOf(isDark).copy(alpha = 0.1f))
    }
}
