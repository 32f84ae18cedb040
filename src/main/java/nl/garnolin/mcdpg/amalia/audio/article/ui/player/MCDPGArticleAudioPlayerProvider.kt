package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import yh.b_2

/**
 * Holds no state; each get call passes the given publication, image and share URLs on to the
 * lookup.
 */
object MCDPGArticleAudioPlayerProvider {

    // Resolves the player from the Koin root scope, passing the article's parameters.
    fun get(publicationId: String, imageUrl: String, shareUrl: String): MCDPGArticleAudioPlayer {
        return with(AmaliaKoinContext.instance) {
            requireKoin("Inject koin instances").d().b().c(
                MCDPGArticleAudioPlayer::class,
                null,
            ) {
                b_2.b(publicationId, imageUrl, shareUrl)
            }
        }
    }
}
