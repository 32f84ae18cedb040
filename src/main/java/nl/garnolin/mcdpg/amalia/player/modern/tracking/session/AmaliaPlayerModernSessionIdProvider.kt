/*
 * Gives a new random UUID string on every call to new.
 */
package nl.garnolin.mcdpg.amalia.player.modern.tracking.session

import java.util.UUID

class AmaliaPlayerModernSessionIdProvider {
    fun new(): String = UUID.randomUUID().toString()
}
