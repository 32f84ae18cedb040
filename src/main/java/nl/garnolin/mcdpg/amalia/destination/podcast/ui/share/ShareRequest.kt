package nl.garnolin.mcdpg.amalia.destination.podcast.ui.share

import android.content.Intent

data class ShareRequest(val url: String, val title: String, val imageUrl: String?)

/** The plain-text share intent for a podcast or an episode. */
class ShareIntentProvider {
    suspend fun getShareIntent(request: ShareRequest): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, request.title)
            .putExtra(Intent.EXTRA_TEXT, "${request.title}\n${request.url}")
}
