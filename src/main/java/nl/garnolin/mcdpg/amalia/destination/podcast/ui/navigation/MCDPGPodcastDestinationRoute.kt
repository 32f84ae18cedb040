package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A page of the podcast destination. */
sealed interface MCDPGPodcastDestinationNavigationDestination : Parcelable {
    @Parcelize
    data object Home : MCDPGPodcastDestinationNavigationDestination

    @Parcelize
    data class Detail(val id: String) : MCDPGPodcastDestinationNavigationDestination
}

/** Where the destination opens: the pages it starts with, the last one on top. */
class MCDPGPodcastDestinationRoute(val backstack: List<MCDPGPodcastDestinationNavigationDestination>)
