package app.events

/** A tap on a teaser: which one, its tracking events and where it leads. */
data class TeaserTapEvent(val id: String, val trackingEvents: List<String>?, val externalUrl: String?)
