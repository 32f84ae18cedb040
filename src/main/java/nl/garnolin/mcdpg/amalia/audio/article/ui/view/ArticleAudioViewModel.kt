/*
 * Owns one article audio player for as long as the view model lives and exposes that player's
 * state to Compose. The player is built at construction. Its state flow is collected in
 * viewModelScope and copied into snapshot state that the UI reads. Play, pause and retry clicks go
 * straight to the player. The player is disposed when the view model is cleared.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider

class ArticleAudioViewModel(
    publicationId: String,
    imageUrl: String,
    shareUrl: String,
    articleAudioPlayerProvider: MCDPGArticleAudioPlayerProvider,
) : ViewModel() {

    /**
     * Stays Loading until the player's flow first emits. Only this class can write it.
     */
    var state: MCDPGArticleAudioState by mutableStateOf(MCDPGArticleAudioState.Loading)
        private set

    /**
     * Must stay above the init block, because initializers run in order and the collector needs
     * the player to exist.
     */
    private val articleAudioPlayer: MCDPGArticleAudioPlayer =
        articleAudioPlayerProvider.get(publicationId, imageUrl, shareUrl)

    init {
        // Mirror the player's state into Compose state.
        viewModelScope.launch {
            // The collection is cancelled along with viewModelScope when the view model is
            // cleared.
            articleAudioPlayer.state.collect {
                state = it
            }
        }
    }

    override fun onCleared() {
        // Frees the player's resources once the embed's view model is no longer needed.
        articleAudioPlayer.dispose()
    }

    fun onPauseClick() {
        articleAudioPlayer.pause()
    }

    fun onPlayClick() {
        articleAudioPlayer.play()
    }

    fun retryFetch() {
        articleAudioPlayer.retryFetch()
    }
}
