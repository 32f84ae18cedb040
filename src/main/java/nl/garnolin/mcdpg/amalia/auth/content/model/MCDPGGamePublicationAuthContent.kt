/*
 * Auth content for a game publication, carrying only its content id.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

data class MCDPGGamePublicationAuthContent(override val contentId: String) : MCDPGAuthContent
