/*
 * Implements the video destination's feedback launcher: each invoke starts
 * VideoDestinationFeedbackActivity with an explicit intent from the context the destination passes
 * in.
 */
package feedback

import android.content.Context
import android.content.Intent
import com.pritefen.video.VideoDestinationFeedbackActivity
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationFeedbackLauncher

/** Opens the app's video feedback survey. */
class VideoFeedbackLauncher : MCDPGVideoDestinationFeedbackLauncher {
    override fun invoke(context: Context) {
        context.startActivity(Intent(context, VideoDestinationFeedbackActivity::class.java))
    }
}
