/*
 * Passes each throwable it is given straight on to the Monitor's sendException.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class AmaliaPodcastDestinationReporting(private val monitor: Monitor) {
    fun handleException(throwable: Throwable) = monitor.sendException(throwable)
}
