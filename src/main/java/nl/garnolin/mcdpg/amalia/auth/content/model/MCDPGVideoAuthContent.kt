/*
 * Video content to authorise, in three kinds (free, authenticated and subscribed), each holding
 * only its content id.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

sealed interface MCDPGVideoAuthContent : MCDPGAuthContent {
    data class Free(override val contentId: String) : MCDPGVideoAuthContent
    data class Authenticated(override val contentId: String) : MCDPGVideoAuthContent
    data class Subscribed(override val contentId: String) : MCDPGVideoAuthContent
}
