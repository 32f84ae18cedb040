/*
 * Builds article keys: id "42" gives "article_42".
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

class PlayerHistoryKeyProvider {
    fun getKeyArticle(id: String) = "article_$id"
}
