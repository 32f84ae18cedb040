/*
 * Shows the success screen of a finished game, built from the configured completion data and
 * animated in and out by scaling.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

@[Composable PublishedApi]
internal fun CompletedGame(
    completedSuccess: AmaliaGameConfig.CompletedSuccessData?,
    isCompleted: Boolean,
    onClose: (() -> Unit)?
) {
    // Without completion data nothing is drawn, so isCompleted has no effect.
    if(completedSuccess == null) return

    AnimatedVisibility(
        visible = isCompleted,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                title = completedSuccess.title,
                subtitle = completedSuccess.subtitle,
                iconImage = completedSuccess.iconImage,
                close = onClose?.let {
                    // The close button is built only when a close callback is given, and its label
                    // comes from closeText.
                    GameCompletedSuccessData.Close(
                        title = completedSuccess.closeText,
                        onClick = onClose
                    )
                }
            )
        )
    }
}
