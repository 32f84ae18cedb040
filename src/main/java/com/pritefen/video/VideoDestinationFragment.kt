/*
 * Hosts the video destination composable. The route is parsed from the "url" argument, a snackbar
 * host state is supplied through a composition local, and the destination's close callback pops
 * this fragment off the back stack.
 */
package com.pritefen.video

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
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestination
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRouteParser

/** Hosts the video destination, opened on the page its "url" argument links to (the home page without one). */
class VideoDestinationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Parsed once per view creation, outside setContent, so recomposition does not parse
            // the route again.
            val route = MCDPGVideoDestinationRouteParser.create().fromDeepLinkOrDefault(arguments?.getString("url"))
            setContent {
                // remember keeps a single snackbar host state across recompositions of this
                // content.
                CompositionLocalProvider(LocalAmaliaSnackbarHostState provides remember { SnackbarHostState() }) {
                    // The empty flow passed as the second argument never emits.
                    MCDPGVideoDestination(route, emptyFlow()) { findNavController().popBackStack() }
                }
            }
        }
}
