package nl.garnolin.mcdpg.amalia.audio.article.ui.player.tracking

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Records when an article's audio is resolved, or fails to be, for one session. */
class ArticleAudioResolverTracking(private val sessionId: String) {
    fun onInit(publicationId: String) = log("track $sessionId article audio loaded: $publicationId")

    fun onError(throwable: Throwable) = log("track $sessionId article audio error", throwable)

    class Factory {
        fun create(sessionId: String) = ArticleAudioResolverTracking(sessionId)
    }
}
