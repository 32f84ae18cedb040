/*
 * Immutable snapshot the miniplayer renders; MiniplayerViewModel emits it, or null to hide.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress

data class MiniplayerViewState(
    val title: String,
    val subtitle: String?,
    val progress: MiniplayerProgress,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val image: String? = null,
)
