/*
 * Plays the video ad of an ad tag through Google's IMA SDK inside this FrameLayout and writes its
 * progress into the shared VideoState. After create, the caller must run initialize: it registers
 * the lifecycle observer, makes this view the ad container and requests ads. When they load, the
 * AdsManager is kept, and its events drive onAdEvent, which sets loaded, playing or paused, the
 * time left and ended. resume and pause check those flags before they act, and VideoState's play
 * and pause call them. The lifecycle pauses the ad on onPause and destroys the manager on
 * onDestroy.
 */
package ad.video.player

import ad.listener.AdResponseListener
import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * Plays the video ad of an ad tag on Google's IMA SDK in this view and reports its state into
 * [state]: loaded, playing or paused, the time left, ended. It pauses with its lifecycle and is
 * released when that ends.
 */
@SuppressLint("ViewConstructor")
class ImaVideoView private constructor(
    context: Context,
    private val listener: AdResponseListener,
    private val state: VideoState,
    private val adTag: String?,
    private val autoplay: Boolean,
    private val muted: Boolean,
    private val lifecycle: Lifecycle,
) : FrameLayout(context), DefaultLifecycleObserver {

    /**
     * The constructor is private, so this is the only way to build the view; it does not call
     * initialize.
     */
    companion object {
        fun create(
            context: Context,
            listener: AdResponseListener,
            state: VideoState,
            adTag: String?,
            autoplay: Boolean,
            muted: Boolean,
            lifecycle: Lifecycle,
        ) = ImaVideoView(context, listener, state, adTag, autoplay, muted, lifecycle)
    }

    /**
     * Stays null until the ads-loaded callback runs and is set back to null by onDestroy; while it
     * is null, resume and pause do nothing.
     */
    private var adsManager: AdsManager? = null
    /**
     * Separates the first play, which needs start(), from later plays, which need resume();
     * nothing resets it.
     */
    private var started = false

    fun initialize() {
        // Seeds the shared muted flag with the constructor's value before any ad event arrives.
        state.muted.value = muted
        lifecycle.addObserver(this)
        val sdkFactory = ImaSdkFactory.getInstance()
        val container = sdkFactory.createAdDisplayContainer().also { it.adContainer = this }
        val loader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), container)
        // Load errors go to the host as onAdFailed with the SDK's message, and loaded stays false.
        loader.addAdErrorListener { listener.onAdFailed(it.error.message) }
        // The event listener is added before init(), so the events that init raises reach
        // onAdEvent.
        loader.addAdsLoadedListener { event ->
            adsManager = event.adsManager.also { manager ->
                manager.addAdEventListener { onAdEvent(manager, it) }
                manager.init()
            }
        }
        // The request goes out only after both listeners are in place.
        loader.requestAds(sdkFactory.createAdsRequest().apply { adTagUrl = adTag })
    }

    /** Plays the ad: starts it the first time. */
    fun resume() {
        val manager = adsManager ?: return
        // ended is never cleared, so after COMPLETED the ad cannot be played again, and a second
        // call while it is playing does nothing.
        if (state.playing.value || state.ended.value) return
        if (started) manager.resume() else manager.start()
        started = true
    }

    fun pause() {
        // The PAUSED event that follows then sets playing to false and paused to true.
        if (state.playing.value) adsManager?.pause()
    }

    private fun onAdEvent(manager: AdsManager, event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                state.remainingMillis.longValue = manager.adProgress.durationMs
                state.loaded.value = true
                listener.onAdLoaded()
                // With autoplay set, the first resume here calls start(), because started is still
                // false.
                if (autoplay) resume()
            }
            AdEvent.AdEventType.STARTED, AdEvent.AdEventType.RESUMED -> {
                state.playing.value = true
                state.paused.value = false
            }
            AdEvent.AdEventType.PAUSED -> {
                state.playing.value = false
                state.paused.value = true
            }
            AdEvent.AdEventType.AD_PROGRESS ->
                manager.adProgress.let { state.remainingMillis.longValue = it.durationMs - it.currentTimeMs }
            AdEvent.AdEventType.COMPLETED -> {
                // paused is left as it is; ended now blocks any further resume.
                state.playing.value = false
                state.remainingMillis.longValue = 0
                state.ended.value = true
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> Unit
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isShown is true only while this view and all its ancestors are visible and it is
        // attached to a window.
        state.visible.value = isShown
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        state.visible.value = isVisible
    }

    /**
     * onResume is not overridden, so playback restarts only through resume().
     */
    override fun onPause(owner: LifecycleOwner) = pause()

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer and nulling the manager makes any later resume or pause do
        // nothing.
        lifecycle.removeObserver(this)
        adsManager?.destroy()
        adsManager = null
    }
}
