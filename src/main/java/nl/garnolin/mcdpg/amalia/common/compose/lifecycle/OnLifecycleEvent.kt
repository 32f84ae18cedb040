/*
 * Calls a callback on one lifecycle event: an observer is added to the current owner while this is
 * in the composition, and it is removed on dispose or when the owner or event changes.
 */
package nl.garnolin.mcdpg.amalia.common.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Runs [onEvent] each time the composition's lifecycle passes [event]. */
@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onEvent: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // The observer reads the latest lambda through this state, so a new onEvent takes effect
    // without re-registering.
    val currentOnEvent = rememberUpdatedState(onEvent)
    DisposableEffect(owner, event) {
        val observer = LifecycleEventObserver { _, e -> if (e == event) currentOnEvent.value() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
