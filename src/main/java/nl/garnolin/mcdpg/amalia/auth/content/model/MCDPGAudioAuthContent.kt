/*
 * Three kinds of audio content to authorise, each holding only its content id.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

sealed interface MCDPGAudioAuthContent : MCDPGAuthContent {
    data class Podcast(override val contentId: String) : MCDPGAudioAuthContent
    data class Radio(override val contentId: String) : MCDPGAudioAuthContent
    /**
     * AmaliaAuthGateActivity tags this kind as "article".
     */
    data class Article(override val contentId: String) : MCDPGAudioAuthContent
}
