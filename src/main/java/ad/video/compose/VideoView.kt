/*
 * Hosts the IMA-based video player in Compose and pauses or resumes it as it moves on or off
 * screen. The player is built and initialized once and kept in videoState.imaView, so later
 * compositions reuse it. Nothing is shown until the state reports loaded. After that, each layout
 * pass checks on-screen visibility.
 */
package ad.video.compose

import ad.listener.AdResponseListener
import ad.video.player.ImaVideoView
import ad.video.player.VideoState
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect as BoundsRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

@SuppressLint("UnrememberedMutableState")
class VideoView(
    private val video: NativeAdModel.Video,
    private val adResponseListener: AdResponseListener,
    private var videoState: VideoState,
    private var adTag: String?,
    private var autoplay: Boolean,
    private var muted: Boolean,
    private val lifecycle: Lifecycle,
) : BaseAdViewModel() {

    @Composable
    override fun composedView(modifier: Modifier) {
        val context = LocalContext.current

        // A player is created only when the shared state holds none, so recompositions don't build
        // a second one.
        if (videoState.imaView.value == null) {
            videoState.imaView.value =
                ImaVideoView.create(
                    context,
                    adResponseListener,
                    videoState,
                    adTag,
                    autoplay,
                    muted,
                    lifecycle
                ).also { it.initialize() }
        }

        ImaManagerView(videoState.imaView.value!!)
    }

    @Composable
    fun ImaManagerView(content: ImaVideoView) {
        val isLoaded = remember { videoState.loaded }

        // Reading loaded during composition makes this return early until loading ends, then
        // recompose and attach the view.
        if (!isLoaded.value) return

        AndroidView(
            factory = { content },
            modifier = Modifier
                .onGloballyPositioned {
                    val inRange = it.isOnScreen(content)
                    // Acts only on transitions. With inView false and the view now in range,
                    // resume runs and inView becomes true. Later passes that are still in range do
                    // nothing.
                    if (videoState.inView.value != inRange) {
                        if (inRange) content.resume() else content.pause()
                        videoState.inView.value = inRange
                    }
                },
            onReset = {},
            onRelease = {
                content.pause()
                videoState.inView.value = false
            }
        )
    }

    /**
     * Returns false when the layout is detached or Android finds no visible part of the view.
     * Otherwise it compares only the vertical span of the root bounds with the window's visible
     * display frame.
     */
    private fun LayoutCoordinates.isOnScreen(content: View): Boolean {
        if (isAttached.not()) return false

        val visibleLocal = Rect()
        val visibleGlobal = content.getGlobalVisibleRect(visibleLocal)
        if (!visibleGlobal) return false

        val screen = Rect()
        content.getWindowVisibleDisplayFrame(screen)
        val bounds = boundsInRoot()
        // Bounds from 900 to 1200 against a frame from 0 to 1000 give 900 < 1000 and 0 < 1200, so
        // the view counts as on screen.
        return bounds.overlapsVertically(screen)
    }

    // True when the bounds share part of their vertical range with the visible screen area.
    private fun BoundsRect.overlapsVertically(screen: Rect) =
        top < screen.bottom && screen.top < bottom

}
