/*
 * Shows an AdVideoView inside Compose, gives it the supplied ad source and turns the player's ad
 * state changes into GameAdVideoViewEvent callbacks. A remembered listener and a remembered
 * PlayerManager holder both survive recomposition. The update block sets the source, stores the
 * view's player manager and registers the listener. Completion, error and removal of the view each
 * release the stored manager. When the content source is a GameAdMediaSource, its ad response URL
 * is passed to onAdUrlChange.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView

@Composable
internal fun GameAdVideoView(adMediaSource: AdMediaSource, onAdUrlChange: (String) -> Unit, onEvent: (GameAdVideoViewEvent) -> Unit) {
    // Starts as null and is filled in by the update block, so the listener and onRelease can reach
    // a manager that only exists after the view is created.
    val playerManagerRef = remember { mutableStateOf<PlayerManager?>(null) }
    val stateListener: DefaultStateListener = remember {
        object : DefaultStateListener {
            override fun onAdStateChanged(key: String, adState: AdState) {
                log(adState)
                // Buffering and Fetching both map to Loading, and Idle produces no event.
                when (adState) {
                    is AdState.Completed -> {
                        // The player is released before Completed is sent, so the caller gets the
                        // event only after playback resources have been freed.
                        playerManagerRef.releasePlayerManager()
                        onEvent(GameAdVideoViewEvent.Completed)
                    }
                    is AdState.Buffering, is AdState.Fetching -> {
                        onEvent(GameAdVideoViewEvent.Loading)
                    }
                    is AdState.Error -> {
                        playerManagerRef.releasePlayerManager()
                        onEvent(GameAdVideoViewEvent.Error)
                    }
                    is AdState.Idle -> {}
                    is AdState.Ready -> {
                        onEvent(GameAdVideoViewEvent.Ready)
                    }
                }
            }

            /**
             * The safe-call chain stops at the first null: a non-GameAdMediaSource source, or a
             * missing extra, response, result or URL, means onAdUrlChange is not called.
             */
            override fun onStateChanged(state: ContentState) {
                super.onStateChanged(state)
                log(state)
                (state.mediaSource as? GameAdMediaSource)?.extra?.adResponse?.result?.url()?.let(onAdUrlChange)
            }
        }
    }

    // Every run of update passes the same remembered listener object to addStateListener.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = {
            AdVideoView(it).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        update = {
            it.setSource(adMediaSource)
            playerManagerRef.setPlayerManager(it.playerManager)
            it.playerManager.addStateListener(stateListener)
        },
        onReset = {},
        onRelease = {
            playerManagerRef.releasePlayerManager()
        },
    )
}

private fun MutableState<PlayerManager?>.setPlayerManager(playerManager: PlayerManager) {
    value = playerManager
}

private fun MutableState<PlayerManager?>.getPlayerManager(): PlayerManager? = value

private fun MutableState<PlayerManager?>.releasePlayerManager() {
    // Does nothing while no manager has been stored yet. The stored value is not cleared here.
    getPlayerManager()?.release()
}
