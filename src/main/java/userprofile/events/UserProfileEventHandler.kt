/*
 * Contract for handling, flushing and resetting user-profile events.
 */
package userprofile.events

import events.UserProfileEvent

interface UserProfileEventHandler {
    suspend fun handleEvent(defaultEvent: UserProfileEvent)

    suspend fun flushEvents()

    fun reset()
}
