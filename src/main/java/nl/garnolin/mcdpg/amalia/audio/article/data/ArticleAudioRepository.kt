/*
 * Builds the path audio/article/<publicationId>, asks the API for JSON there, maps its duration,
 * audioUrl and title fields into an ArticleAudioItem, and returns whatever AmaliaResult getJson
 * yields.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import nl.garnolin.mcdpg.amalia.audio.article.domain.model.ArticleAudioItem
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaAudioApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Fetches the spoken version of an article from the audio server. */
class ArticleAudioRepository(private val api: AmaliaAudioApi) {
    suspend fun fetchArticleAudioItem(publicationId: String): AmaliaResult<ArticleAudioItem> =
        api.getJson("audio/article/$publicationId") { json ->
            ArticleAudioItem(json.getLong("duration"), json.getString("audioUrl"), json.getString("title"))
        }
}
