// Stand-in for Google's IMA SDK (the registry serves no version of it): no ad server can be had here, so
// an ad request for a tag plays a plain black box of [ImaSdkFactory.adLengthMillis] in the ad container
// and reports loaded, started, progress, paused, resumed and completed on the main thread, the way the
// SDK reports them; a request without a tag fails with an ad error.
package com.google.ads.interactivemedia.v3.api

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

class ImaSdkFactory private constructor() {
    fun createImaSdkSettings() = ImaSdkSettings()
    fun createAdDisplayContainer() = AdDisplayContainer()
    fun createAdsRequest() = AdsRequest()
    /**
     * The settings argument is ignored here, whereas the IMA SDK applies the given ImaSdkSettings
     * to the loader it creates.
     */
    fun createAdsLoader(context: Context, settings: ImaSdkSettings, container: AdDisplayContainer) = AdsLoader(context, container)

    companion object {
        /** How long the stand-in's ad plays. */
        var adLengthMillis = 15_000L
        private val instance = ImaSdkFactory()
        @JvmStatic fun getInstance() = instance
    }
}

class ImaSdkSettings

class AdDisplayContainer {
    var adContainer: ViewGroup? = null
}

class AdsRequest {
    var adTagUrl: String? = null
}

/**
 * Carries only a message here; the IMA SDK's AdError also has an error type and an error code.
 */
class AdError(val message: String)

class AdErrorEvent(val error: AdError) {
    fun interface AdErrorListener { fun onAdError(event: AdErrorEvent) }
}

class AdsManagerLoadedEvent(val adsManager: AdsManager)

class VideoProgressUpdate(val currentTimeMs: Long, val durationMs: Long)

class AdEvent(val type: AdEventType) {
    /**
     * Only these event types exist here, a subset of the IMA SDK's AdEventType: no click, skip,
     * quartile or content pause and resume events are ever sent.
     */
    enum class AdEventType { LOADED, STARTED, AD_PROGRESS, PAUSED, RESUMED, COMPLETED, ALL_ADS_COMPLETED }
    fun interface AdEventListener { fun onAdEvent(event: AdEvent) }
}

class AdsLoader(private val context: Context, private val container: AdDisplayContainer) {
    fun interface AdsLoadedListener { fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) }

    private val loadedListeners = mutableListOf<AdsLoadedListener>()
    private val errorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()
    private val main = Handler(Looper.getMainLooper())

    fun addAdsLoadedListener(listener: AdsLoadedListener) { loadedListeners += listener }
    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener) { errorListeners += listener }

    fun requestAds(request: AdsRequest) {
        main.post {
            if (request.adTagUrl.isNullOrBlank()) {
                errorListeners.forEach { it.onAdError(AdErrorEvent(AdError("no ad tag"))) }
            } else {
                val manager = AdsManager(context, container, ImaSdkFactory.adLengthMillis)
                loadedListeners.forEach { it.onAdsManagerLoaded(AdsManagerLoadedEvent(manager)) }
            }
        }
    }
}

class AdsManager internal constructor(
    private val context: Context,
    private val container: AdDisplayContainer,
    private val lengthMillis: Long,
) {
    private val listeners = mutableListOf<AdEvent.AdEventListener>()
    private val main = Handler(Looper.getMainLooper())
    private var playedMillis = 0L
    private var startedAt = -1L
    private var done = false
    private val tick = object : Runnable {
        override fun run() {
            if (position() >= lengthMillis) {
                pause(report = false)
                done = true
                emit(AdEvent.AdEventType.COMPLETED)
                emit(AdEvent.AdEventType.ALL_ADS_COMPLETED)
            } else {
                emit(AdEvent.AdEventType.AD_PROGRESS)
                main.postDelayed(this, 250)
            }
        }
    }

    val adProgress: VideoProgressUpdate get() = VideoProgressUpdate(position().coerceAtMost(lengthMillis), lengthMillis)

    fun addAdEventListener(listener: AdEvent.AdEventListener) { listeners += listener }

    fun init() {
        container.adContainer?.addView(View(context).apply { setBackgroundColor(Color.BLACK) }, ViewGroup.LayoutParams(-1, -1))
        emit(AdEvent.AdEventType.LOADED)
    }

    fun start() {
        if (startedAt >= 0 || done) return
        startedAt = SystemClock.uptimeMillis()
        emit(AdEvent.AdEventType.STARTED)
        main.post(tick)
    }

    fun pause() = pause(report = true)

    fun resume() {
        if (startedAt >= 0 || done) return
        startedAt = SystemClock.uptimeMillis()
        emit(AdEvent.AdEventType.RESUMED)
        main.post(tick)
    }

    fun destroy() {
        pause(report = false)
        done = true
        container.adContainer?.removeAllViews()
    }

    private fun pause(report: Boolean) {
        if (startedAt < 0) return
        playedMillis = position()
        startedAt = -1
        main.removeCallbacks(tick)
        if (report) emit(AdEvent.AdEventType.PAUSED)
    }

    private fun position() = playedMillis + if (startedAt >= 0) SystemClock.uptimeMillis() - startedAt else 0

    private fun emit(type: AdEvent.AdEventType) = listeners.toList().forEach { it.onAdEvent(AdEvent(type)) }
}
