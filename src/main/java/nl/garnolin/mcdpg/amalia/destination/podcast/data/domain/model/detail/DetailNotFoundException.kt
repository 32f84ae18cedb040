/*
 * Signals that no podcast exists for an id and keeps that id for the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

class DetailNotFoundException(val podcastId: String) : Exception("Podcast $podcastId not found")
