/*
 * Passes interactions on to a shared flow and also calls onStart or onStop when a drag starts or
 * stops. Both emit paths run the callback before forwarding, so it still fires when tryEmit then
 * returns false.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SeekBarInteractionSource(
    private val onStart: () -> Unit,
    private val onStop: () -> Unit
) : MutableInteractionSource {
    /**
     * Holds up to 16 undelivered events; past that, the oldest is dropped instead of suspending or
     * failing the emitter.
     */
    override val interactions = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun onInteraction(interaction: Interaction) {
        when (interaction) {
            is DragInteraction.Start -> onStart.invoke()
            is DragInteraction.Stop -> onStop.invoke()
        }
    }

    override suspend fun emit(interaction: Interaction) {
        onInteraction(interaction)
        interactions.emit(interaction)
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        onInteraction(interaction)
        return interactions.tryEmit(interaction)
    }
}
