package nl.garnolin.mcdpg.amalia.common.compose.player

import G.b_2
import G.c_2
import G.j_2
import G.m_2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SeekBarInteractionSource(
    private val onStart: () -> Unit,
    private val onStop: () -> Unit
) : m_2 {
    /**
     * With spare buffer and DROP_OLDEST, emit never suspends and tryEmit always succeeds; past 16
     * pending items the oldest is lost.
     */
    override val interactions = MutableSharedFlow<j_2>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun onInteraction(interaction: j_2) {
        // Any other interaction type triggers neither callback.
        when (interaction) {
            is b_2 -> onStart.invoke()
            is c_2 -> onStop.invoke()
        }
    }

    /**
     * Callbacks run before the flow emission, so they fire even with no collector.
     */
    override suspend fun emit(interaction: j_2) {
        onInteraction(interaction)
        interactions.emit(interaction)
    }

    override fun tryEmit(interaction: j_2): Boolean {
        onInteraction(interaction)
        return interactions.tryEmit(interaction)
    }
}
