package com.pritefen.mcdpg

import com.pritefen.MainActivity
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastNavigator
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

/** The app's side of the podcast destination: its "my list" is the app's reading list. */
object PodcastAssets {
    fun create() = AmaliaDestinationPodcastNavigator {
        AmaliaLifecycle.withActivity { (this as? MainActivity)?.navigator()?.navigate(R.id.leeslijst) }
    }
}
