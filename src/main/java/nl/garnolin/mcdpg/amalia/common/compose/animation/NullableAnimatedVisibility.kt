package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.ui.node.Ref
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A special version of the [AnimatedVisibility] composable function that allows for nullable
 * content to be displayed. The content is hidden or shown based on the presence of a non-null value.
 * The content is animated using the provided [enter] and [exit] transitions.
 *
 * @param T The type of the value to display.
 * @param value The value to display. Can be null.
 * @param enter The transition to use when the value is shown. Default is [fadeIn] + [expandIn].
 * @param exit The transition to use when the value is hidden. Default is [shrinkOut] + [fadeOut].
 * @param content The content to display when the value is not null.
 */
@Composable
internal fun <T> NullableAnimatedVisibility(
    value: T?,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit
) {
    // Keeps the last non-null value so it can still be shown while the exit animation runs
    val cachedValue = remember { Ref<T>() }
    // A null value passes back the current result of a() instead of null, so a hidden value does
    // not clear what is drawn.
    cachedValue.value = value ?: cachedValue.value

    // Visibility follows the incoming value and not the cached one, so null starts the exit
    // animation while the cached content stays on screen.
    AnimatedVisibility(visible = value != null, enter = enter, exit = exit) {
        // The content lambda is only ever called with a non-null value.
        cachedValue.value?.let { content(it) }
    }
}
