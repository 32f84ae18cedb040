/*
 * Shows the current audio full screen from the miniplayer's state. A Compose view gets
 * MiniplayerViewModel from the Amalia Koin scope and collects its state. While that state is
 * non-null, it draws the title large above MiniplayerContent on a fixed dark background. Play and
 * pause go to the view model, closing also finishes the hosting activity, and taps on the content
 * do nothing.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerContent
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

/** The full-screen audio player: what plays now, large, with its controls. */
class AmaliaAudioPlayerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The view model is resolved in the scope that AmaliaKoinScopeProvider gives, not
                // in Koin's default scope.
                val viewModel: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
                // collectAsState recomposes this content each time the view model emits a new
                // state.
                val state by viewModel.state.collectAsState()
                Column(
                    modifier = Modifier.fillMaxSize().background(Color(0xFF232426)).padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null state leaves the column empty.
                    state?.let {
                        Text(it.title, color = Color.White, fontSize = 22.sp)
                        // If the fragment is no longer attached, activity is null and closing only
                        // notifies the view model.
                        MiniplayerContent(
                            progress = it.progress,
                            title = it.title,
                            subtitle = it.subtitle,
                            isPlaying = it.isPlaying,
                            isLoading = it.isLoading,
                            imageUrl = it.image,
                            onPlayPauseClicked = viewModel::onPlayPauseClicked,
                            onCloseClicked = { viewModel.onCloseClicked(); activity?.finish() },
                            onContainerClicked = {},
                        )
                    }
                }
            }
        }
}
