/*
 * Two hosts for the games destination. The fragment puts the SDK's games screen in a ComposeView,
 * starting at its Home route. The activity only receives a SurveyManager. It injects itself from a
 * context-available listener registered in init, so injection runs as soon as its context exists.
 */
package com.pritefen.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestination
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import app.injection.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.fragment.app.Fragment
import app.survey.SurveyManager
import javax.inject.Inject

/** Hosts the games destination; leaving its first page goes back to where it was opened from. */
class GamesDestinationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                // The destination gets a flow that never emits. Its callback pops this fragment
                // off the navigation back stack.
                MCDPGGamesDestination(MCDPGGamesDestinationRoute.Home, emptyFlow()) { findNavController().popBackStack() }
            }
        }
}

class GamesDestinationFeedbackActivity : AppCompatActivity() {
    @Inject
    lateinit var surveyManager: SurveyManager

    init {
        addOnContextAvailableListener { (ActivityComponentManager(this).generatedComponent() as ActivityComponent).injectGamesFeedbackActivity(this) }
    }
}
