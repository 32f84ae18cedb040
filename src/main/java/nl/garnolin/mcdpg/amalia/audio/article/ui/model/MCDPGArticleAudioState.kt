package nl.garnolin.mcdpg.amalia.audio.article.ui.model

/** What the article audio embed shows; [Ready.remainingSeconds] is filled in milliseconds by the player. */
sealed interface MCDPGArticleAudioState {
    object Loading : MCDPGArticleAudioState

    data class Ready(val remainingSeconds: Long, val playbackState: MCDPGArticleAudioPlaybackState) : MCDPGArticleAudioState

    data class Error(val throwable: Throwable) : MCDPGArticleAudioState
}
