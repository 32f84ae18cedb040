/*
 * Looks up an article audio player in the Koin context held by AmaliaKoinContext, so plain Kotlin
 * code such as the view model can get one for a given article.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.parameter.parametersOf

object MCDPGArticleAudioPlayerProvider {

    // Resolves the player from the Koin root scope, passing the article's parameters.
    fun get(publicationId: String, imageUrl: String, shareUrl: String): MCDPGArticleAudioPlayer {
        return with(AmaliaKoinContext.instance) {
            requireKoin("Inject koin instances").get(
                MCDPGArticleAudioPlayer::class,
                null,
            ) {
                // All three values are strings, so the player definition can only tell them apart
                // by position: publicationId, then imageUrl, then shareUrl.
                parametersOf(publicationId, imageUrl, shareUrl)
            }
        }
    }
}
