/*
 * Wraps content in a Box. For an enabled coach mark whose id has not been dismissed, it shows a
 * popup at the bottom centre with either plain text or a bold title over a description. Tapping
 * the card, or a popup dismiss request, hides it and adds the id to a process-wide set, so later
 * compositions with that id start hidden.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

/** Whether a coach mark is shown over a control, and its text. */
sealed interface AmaliaCoachMarkProperties {
    data object Disabled : AmaliaCoachMarkProperties

    /** [id] names the coach mark: once dismissed it is not shown again while the app runs. */
    data class Enabled(val id: String, val text: Text) : AmaliaCoachMarkProperties {
        sealed interface Text {
            data class Plain(val text: String) : Text
            data class Enriched(val title: String, val description: String) : Text
        }
    }
}

/**
 * The set is kept in memory only, so dismissals are forgotten when the process ends.
 */
private val dismissedCoachMarks = mutableSetOf<String>()

/** Shows [content], with the coach mark's text under it until it is tapped away. */
@Composable
fun AmaliaCoachMark(properties: AmaliaCoachMarkProperties, style: AmaliaCoachMarkStyle, content: @Composable () -> Unit) {
    Box {
        content()
        if (properties is AmaliaCoachMarkProperties.Enabled) {
            // The check runs when the id is first remembered, so a coach mark already showing with
            // the same id stays up until it is itself dismissed.
            var isShown by remember(properties.id) { mutableStateOf(properties.id !in dismissedCoachMarks) }
            if (isShown) {
                Popup(alignment = Alignment.BottomCenter, onDismissRequest = { isShown = false; dismissedCoachMarks += properties.id }) {
                    // Width is capped at 260dp, and clickable comes before padding, so a tap
                    // anywhere on the padded card dismisses it.
                    Column(
                        Modifier.widthIn(max = 260.dp).background(style.colors.background, RoundedCornerShape(8.dp))
                            .clickable { isShown = false; dismissedCoachMarks += properties.id }.padding(12.dp),
                    ) {
                        when (val text = properties.text) {
                            is AmaliaCoachMarkProperties.Enabled.Text.Plain -> Text(text.text, style = style.textStyles.text)
                            is AmaliaCoachMarkProperties.Enabled.Text.Enriched -> {
                                // Enriched text reuses the base style, with only the title made
                                // bold.
                                Text(text.title, style = style.textStyles.text.copy(fontWeight = FontWeight.Bold))
                                Text(text.description, style = style.textStyles.text)
                            }
                        }
                    }
                }
            }
        }
    }
}
