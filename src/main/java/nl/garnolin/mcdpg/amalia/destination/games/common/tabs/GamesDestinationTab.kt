package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal object Constants {
    /** How long the tab indicator waits before it slides in, in milliseconds. */
    const val tabIndicatorSlideInDelay = 300L
}

/** One tab of the destination's tab rows: its title in the selected or unselected style. */
@Composable
internal fun GamesDestinationTab(
    index: Int,
    title: String,
    coachMarkProps: AmaliaCoachMarkProperties,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalThemeData.current
    val tab = if (isSelected) theme.tabs.selected else theme.tabs.unselected
    Tab(selected = isSelected, onClick = onClick, modifier = modifier.testTag("GamesDestinationTab_$index")) {
        AmaliaCoachMark(coachMarkProps, theme.coachMark.toStyle()) {
            Text(title, style = tab.textStyle, color = tab.colors.text)
        }
    }
}
