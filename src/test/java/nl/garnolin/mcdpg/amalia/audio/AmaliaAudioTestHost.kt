package nl.garnolin.mcdpg.amalia.audio

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainApplication
import com.pritefen.mcdpg.BaseMCDPGSetup
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaAudioService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.content.AudioRoutes
import stubs.content.ContentServer

/** Points the SDK at the audio stand-in and lets the OS bind the app's audio service. */
object AmaliaAudioTestHost {
    private var routed = false

    fun start() {
        if (!routed) AudioRoutes.register().also { routed = true }
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val service = Robolectric.setupService(AmaliaAudioService::class.java)
        val binder = service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AmaliaAudioService::class.java), binder)
    }

    /** Lets the main looper run, and the clock go on, until [done] holds or [millis] pass. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        var waited = 0L
        while (!done() && waited < millis) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
            waited += 50
        }
        return done()
    }
}
