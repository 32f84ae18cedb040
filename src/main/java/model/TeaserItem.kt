package model

/** The teaser tap payload under the name the carousel uses. */
typealias TeaserItem = app.events.TeaserTapEvent
