/*
 * Reads the queue id, resolves the content to authorise, and asks the host's MCDPGAuthProvider
 * about it. Allowed starts AmaliaLaunchIntentsActivity with the queue id, and NotAllowed just
 * closes. A failure, from the content or from the provider, shows a generic error toast and
 * closes. The content kind travels between newIntent and content() as a string tag, and subclasses
 * may override content() to get it another way.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Asks the host's auth provider about some content; when allowed, runs the queued actions. */
open class AmaliaAuthGateActivity : ComponentActivity() {
    /**
     * The getter looks the Koin instance up again on each access.
     */
    protected val koin get() = AmaliaKoinContext.instance.requireKoin("Inject koin instances")

    /** The content to authorise, as the intent names it. */
    protected open suspend fun content(): AmaliaResult<MCDPGAuthContent> {
        val id = intent.getStringExtra(EXTRA_CONTENT_ID)!!
        // A missing or unknown type tag falls through to Radio.
        return AmaliaResult.Success(
            when (intent.getStringExtra(EXTRA_CONTENT_TYPE)) {
                "podcast" -> MCDPGAudioAuthContent.Podcast(id)
                "article" -> MCDPGAudioAuthContent.Article(id)
                else -> MCDPGAudioAuthContent.Radio(id)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default is -1 when the extra is absent, and AmaliaLaunchIntentsActivity then finds
        // no queue for it.
        val queueId = intent.getIntExtra(EXTRA_QUEUE, -1)
        // The work runs in lifecycleScope, which is cancelled when this activity is destroyed.
        lifecycleScope.launch {
            when (val content = content()) {
                is AmaliaResult.Failure -> fail(content.e)
                is AmaliaResult.Success -> koin.get<MCDPGAuthProvider>().requestPlaybackAuthorisation(content.value) { response ->
                    when (response) {
                        MCDPGAuthProviderResponse.Success.Allowed -> startActivity(AmaliaLaunchIntentsActivity.newIntent(this@AmaliaAuthGateActivity, queueId))
                        MCDPGAuthProviderResponse.Success.NotAllowed -> Unit
                        is MCDPGAuthProviderResponse.Failure -> fail(response.exception)
                    }
                    // Every response closes the gate; after a failure, fail() has already called
                    // finish().
                    finish()
                }
            }
        }
    }

    private fun fail(e: Throwable) {
        Toast.makeText(this, koin.get<StringProvider>().getString(StringKey.Common.Error.Generic), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * The content id and queue keys are public, so subclasses and their newIntent reuse the same
     * keys; the type tag key stays private to this class.
     */
    companion object {
        const val EXTRA_CONTENT_ID = "amalia_auth_content_id"
        const val EXTRA_QUEUE = "amalia_auth_queue"
        private const val EXTRA_CONTENT_TYPE = "amalia_auth_content_type"

        /**
         * Podcast is tagged "podcast", Article "article", and any other content, video included,
         * "radio", matching the mapping in content(). For example, Article("a1") comes back from
         * content() as Article("a1").
         */
        fun newIntent(context: Context, content: MCDPGAuthContent, queue: AmaliaAuthActionQueue): Intent =
            Intent(context, AmaliaAuthGateActivity::class.java)
                .putExtra(EXTRA_CONTENT_ID, content.contentId)
                .putExtra(EXTRA_CONTENT_TYPE, when (content) {
                    is MCDPGAudioAuthContent.Podcast -> "podcast"
                    is MCDPGAudioAuthContent.Article -> "article"
                    else -> "radio"
                })
                .putExtra(EXTRA_QUEUE, queue.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
