/*
 * Launches the fullscreen audio player from the miniplayer, using an intent built by the injected
 * factory.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

internal class MiniplayerMediaRouter(
    private val audioIntentFactory: MCDPGAudioIntentFactory,
    private val lifecycle: AmaliaLifecycle = AmaliaLifecycle,
) {
    fun openFullscreenPlayer() {
        // startActivity is called on the receiver that withActivity supplies, so the launch
        // depends on that block running.
        lifecycle.withActivity {
            startActivity(audioIntentFactory.createAudioPlayerIntent())
        }
    }
}
