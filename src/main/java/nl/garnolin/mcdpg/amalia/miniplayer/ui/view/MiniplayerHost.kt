package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

/** The miniplayer of whatever plays now, shown only while something does. */
@Composable
fun MiniplayerHost(viewModel: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())) {
    val state by viewModel.state.collectAsState()
    Miniplayer(
        state = state,
        onPlayPauseClicked = viewModel::onPlayPauseClicked,
        onCloseClicked = viewModel::onCloseClicked,
        onContainerClicked = viewModel::onContainerClicked,
    )
}

/** Lays the miniplayer over the bottom of [content], the host's screen above its bottom tabs. */
fun attachMiniplayer(content: FrameLayout) {
    content.addView(
        ComposeView(content.context).apply { setContent { MiniplayerHost() } },
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM),
    )
}
