/*
 * Names the two playback modes that a ready article audio state carries.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.model

enum class MCDPGArticleAudioPlaybackState {
    Playing, Paused
}
