/*
 * Builds the podcast route from the fragment arguments each time the view is created. It hosts the
 * SDK's PodcastDestinationRoot in a ComposeView and supplies a snackbar host state through a
 * composition local. When the destination finishes, it pops the navigation back stack.
 */
package com.pritefen.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.PodcastDestinationRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationNavigationDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/** The podcast destination in the app's navigation: its home, or the show that the "showId" argument names. */
class PodcastDestinationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Missing arguments and a missing "showId" key both give null, which opens Home. A
            // showId of "abc" gives the route [Detail("abc")].
            val showId = arguments?.getString("showId")
            val route = MCDPGPodcastDestinationRoute(
                listOf(showId?.let { MCDPGPodcastDestinationNavigationDestination.Detail(it) } ?: MCDPGPodcastDestinationNavigationDestination.Home),
            )
            setContent {
                // remember keeps one SnackbarHostState across recompositions. Anything under the
                // root that reads LocalAmaliaSnackbarHostState shares it.
                CompositionLocalProvider(LocalAmaliaSnackbarHostState provides remember { SnackbarHostState() }) {
                    PodcastDestinationRoot(emptyFlow(), route, null, onFinish = { findNavController().popBackStack() })
                }
            }
        }
}
