/*
 * Single icon size that all four control button contents read.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.ui.unit.dp

internal object ControlButtonValue {
    val iconSize = 22.dp
}
