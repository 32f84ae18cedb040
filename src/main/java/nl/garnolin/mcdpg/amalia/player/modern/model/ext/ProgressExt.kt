/*
 * Gives the time left in a progress and never returns less than zero, so a position past the
 * duration gives 0.
 */
package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerProgress

fun AmaliaPlayerProgress.getRemainingMillis(): Long = (durationMillis - positionMillis).coerceAtLeast(0)
