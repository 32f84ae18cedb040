/*
 * Launches a game player activity from Compose and shows a dialog when a publication is gone. When
 * non-null host data arrives, the player is launched once through an activity result launcher. A
 * saveable flag blocks repeat launches until the host resumes. Player results go to the view
 * model, and a GamePublicationGone error in its state shows a dialog whose dismissal clears that
 * error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

@Suppress("LongParameterList")
@Composable
internal fun GamePlayerHost(
    hostData: GamePlayerHostData?,
    onResume: () -> Unit,
    playerResultContract: AmaliaGamesDestinationPlayerResultContract =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    viewModel: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    // Every player result goes to viewModel.onResultReceived, so errors reach this composable only
    // through viewModel.viewState.
    val playerLauncher = rememberLauncherForActivityResult(
        contract = playerResultContract,
        onResult = viewModel::onResultReceived
    )
    // Guards against launching the player again until the host is resumed.
    val isActivityStarted = rememberSaveable { mutableStateOf(value = false) }

    // Clearing the flag on resume allows the next launch; without this reset, isActivityStarted
    // would stay true and no later hostData could open the player.
    OnLifecycleEvent(event = Lifecycle.Event.ON_RESUME) {
        onResume()
        isActivityStarted.value = false
    }

    // Keyed on hostData, the effect runs again only when hostData changes by equality; a null
    // hostData launches nothing.
    LaunchedEffect(
        key1 = hostData,
        block = {
            hostData?.let { navigateToGamePlayer(playerLauncher, isActivityStarted, hostData.publicationId, hostData.startParams) }
        }
    )

    (viewModel.viewState.error as? AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone)?.let { error ->
        val onDismiss = {
            viewModel.onErrorConsumed(error)
        }
        // Only GamePublicationGone errors get a dialog, and other errors stay in viewState. Both
        // dismissing and the primary button clear the error, which removes the dialog on the next
        // recomposition.
        ActionDialog(
            title = error.title,
            labelPrimary = error.cta,
            onDismissAction = onDismiss,
            onActionClick = onDismiss,
            modifier = Modifier.testTag(tag = "GamePublicationGoneDialog"),
            body = error.message
        )
    }
}

private fun navigateToGamePlayer(
    launcher: ManagedActivityResultLauncher<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>,
    isActivityStarted: MutableState<Boolean>,
    publicationId: String,
    startParams: Map<String, String>
) {
    when {
        // If a launch is already marked started, for example after a restore from saved state, the
        // call returns without launching again.
        isActivityStarted.value -> return
        else -> {
            launcher.launch(
                AmaliaGamesDestinationPlayerConfig(
                    publicationId = publicationId,
                    startParams = startParams
                )
            )
            // The flag is set after launch() so that later effect runs skip launching until
            // ON_RESUME resets it.
            isActivityStarted.value = true
        }
    }
}
