/*
 * Reuses the base gate's flow, but gets the content from a podcast use case, looked up by the id
 * extra, instead of from a type tag.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The auth gate for a podcast: it authorises the episode that the podcast plays. */
class PodcastAuthGateActivity : AmaliaAuthGateActivity() {
    /**
     * The content id extra is required: if it is missing, !! throws here.
     */
    override suspend fun content(): AmaliaResult<MCDPGAuthContent> =
        AmaliaGetAuthPodcastContentUsecase(koin.get())(intent.getStringExtra(EXTRA_CONTENT_ID)!!)

    companion object {
        // Puts only the content id and the queue id; NEW_TASK lets a non-activity context start
        // it.
        fun newIntent(context: Context, mcId: String, queue: AmaliaAuthActionQueue): Intent =
            Intent(context, PodcastAuthGateActivity::class.java)
                .putExtra(EXTRA_CONTENT_ID, mcId)
                .putExtra(EXTRA_QUEUE, queue.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
