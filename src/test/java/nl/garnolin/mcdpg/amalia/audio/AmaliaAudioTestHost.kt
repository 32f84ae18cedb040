/*
 * Prepares the audio side for the tests. start() ends any earlier service, registers AudioRoutes
 * once per JVM, and points BaseMCDPGSetup at the ContentServer. It then creates AmaliaAudioService
 * through Robolectric and registers its binder, so that binding to that component gets this
 * instance. stop() stops whatever the shared media controller plays, lets the looper run briefly,
 * and destroys the service. runUntil moves the main looper's clock and the wall clock forward in
 * step until a condition holds.
 */
package nl.garnolin.mcdpg.amalia.audio

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainApplication
import com.pritefen.mcdpg.BaseMCDPGSetup
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaAudioService
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SharedMediaControllerHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.content.AudioRoutes
import stubs.content.ContentServer

/** Points the SDK at the audio stand-in and lets the OS bind the app's audio service. */
object AmaliaAudioTestHost {
    /**
     * The object lives as long as the JVM, so routes are registered once across all tests.
     */
    private var routed = false
    private var service: ServiceController<AmaliaAudioService>? = null

    fun start() {
        // Calling stop first means a second start never leaves two services alive.
        stop()
        if (!routed) AudioRoutes.register().also { routed = true }
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        service = Robolectric.buildService(AmaliaAudioService::class.java).create()
        // The binder comes from onBind with the media session interface action, as a controller
        // would bind.
        val binder = service!!.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        // From now on, bindService for this component name receives the binder of this service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AmaliaAudioService::class.java), binder)
    }

    /** Stops what plays and ends the audio service. */
    fun stop() {
        if (service != null) {
            // Any exception from the Koin lookup or the controller is swallowed, so stop runs even
            // when nothing was ever played.
            runCatching { AmaliaKoinContext.instance.requireKoin("test").get<SharedMediaControllerHolder>().current?.stop() }
            // The condition is always false, so this runs the full 200 rounds: about 200 ms of
            // looper time for the stop to settle.
            runUntil(200) { false }
        }
        service?.destroy()
        service = null
    }

    /** Lets the main looper run, and the clock go on, until [done] holds or [millis] pass. */
    fun runUntil(millis: Long = 60_000, done: () -> Boolean): Boolean {
        // Each round advances looper time by 1 ms and sleeps 1 ms. The default limit of 60_000
        // therefore allows about a minute of both.
        var waited = 0L
        while (!done() && waited < millis) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1))
            Thread.sleep(1)
            waited += 1
        }
        // done is checked once more, so a condition met in the last round still counts.
        return done()
    }
}
