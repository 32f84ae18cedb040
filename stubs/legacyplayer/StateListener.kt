// Stand-in for the legacy video player's state listener (see AdVideoView.kt).
package nl.garnolin.mcdpg.amalia.player.legacy.state.listener

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

interface DefaultStateListener {
    fun onAdStateChanged(key: String, adState: AdState) {}

    fun onStateChanged(state: ContentState) {}
}
