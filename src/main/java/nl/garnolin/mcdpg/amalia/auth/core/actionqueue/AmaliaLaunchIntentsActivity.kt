/*
 * Takes the queue registered under the intent's id, removing it from the registry, then runs its
 * actions in list order. Podcast and radio playback start on the shared handler with the auth
 * check skipped, and intent actions start their activity. The activity finishes at once without
 * showing anything, while playback continues in the process scope.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.PodcastAutoPlayHandler
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** Runs an authorised action queue in order: start playback, then open screens. */
class AmaliaLaunchIntentsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is never a registered id, since ids count up from 0, so a missing extra yields null
        // and no action runs; a second take of the same id also yields null.
        val queue = AmaliaAuthActionQueue.take(intent.getIntExtra(EXTRA_QUEUE, -1))
        val handler = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PodcastAutoPlayHandler>()
        queue?.actions?.forEach { action ->
            when (action) {
                // Playback outlives this screen, so it runs in the process's scope.
                is AmaliaAuthAction.PlayPodcast -> ProcessLifecycleOwner.get().lifecycleScope.launch { handler.handle(action.intent.mcId, checkAuth = false) }
                is AmaliaAuthAction.PlayRadio -> ProcessLifecycleOwner.get().lifecycleScope.launch { handler.play(action.playable, checkAuth = false) }
                is AmaliaAuthAction.StartIntent -> startActivity(action.intent)
            }
        }
        finish()
    }

    companion object {
        private const val EXTRA_QUEUE = "amalia_launch_queue"

        fun newIntent(context: Context, queue: AmaliaAuthActionQueue): Intent = newIntent(context, queue.id)

        /**
         * NEW_TASK lets this start from a non-activity context.
         */
        fun newIntent(context: Context, queueId: Int): Intent =
            Intent(context, AmaliaLaunchIntentsActivity::class.java).putExtra(EXTRA_QUEUE, queueId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
