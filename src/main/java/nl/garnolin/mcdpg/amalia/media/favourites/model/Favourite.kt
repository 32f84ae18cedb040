/*
 * A favourite show, identified by its id; its stream id may be absent.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.model

data class Favourite(val id: String, val title: String, val imageUrl: String, val streamId: Int?)
