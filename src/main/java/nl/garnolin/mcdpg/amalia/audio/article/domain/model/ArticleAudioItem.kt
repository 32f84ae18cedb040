package nl.garnolin.mcdpg.amalia.audio.article.domain.model

/** The spoken version of an article; [duration] in milliseconds. */
data class ArticleAudioItem(val duration: Long, val audioUrl: String, val title: String)
