/*
 * Runs the app's media session service. onCreate builds an ExoPlayer and a session with the
 * Koin-provided callback, and every controller gets that one session. onDestroy releases both.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry

/** The app's audio playback service: one ExoPlayer behind a media session. */
class AmaliaAudioService : MediaSessionService() {
    private var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        // Speech content for media use; the true flag lets ExoPlayer handle audio focus itself.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(), true)
            .build()
        val registry = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MediaSessionCallbackDelegateRegistry>()
        session = MediaSession.Builder(this, player).setCallback(registry.callback).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        session?.run {
            // The player is released along with the session, since the service created it.
            player.release()
            release()
        }
        // After destruction no session is handed out.
        session = null
        super.onDestroy()
    }
}
