/*
 * Two Modifier extensions: one appends a modifier chain only when a flag holds, the other makes an
 * element clickable without any press indication.
 */
package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        // The lambda builds on an empty Modifier, so its result is appended after the receiver's
        // existing chain.
        then(other = modifier(Modifier))
    } else {
        this
    }
}

internal fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // Inside composed, each call site remembers its own interaction source across recompositions.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
