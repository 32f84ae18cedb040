/*
 * Renders a call-to-action button whose label and theme follow a GamePublicationItem.PlayerState,
 * plus three previews for idle, started and completed players. PlayButton maps the state to a
 * PlayButtonData, looks the label up through LocalStringProvider, and hands the text, theme and
 * click handler to TextCtaButton. The previews wrap it in PreviewRoot and use the shared
 * PreviewConstants themes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Both theme parameters are required even though each call uses only one of them. The caller's
 * modifier is extended with the "PlayButton" test tag, so any width or padding passed in still
 * applies.
 */
@Composable
internal fun PlayButton(playerState: GamePublicationItem.PlayerState, primaryThemeData: ButtonThemeData, secondaryThemeData: ButtonThemeData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The when has no else branch, so a new PlayerState subtype will not compile here until it is
    // mapped. For example, Started gives the secondary theme with ContinueGameCta, and
    // Completed(result = null, ...) gives the primary theme with PlayGameCta.
    val data: PlayButtonData = when (playerState) {
        GamePublicationItem.PlayerState.Stateful.Idle, is GamePublicationItem.PlayerState.Stateful.Completed, GamePublicationItem.PlayerState.Stateless -> PlayButtonData(
            theme = primaryThemeData,
            stringKey = StringKey.Destination.Game.PlayGameCta
        )
        is GamePublicationItem.PlayerState.Stateful.Started -> PlayButtonData(
            theme = secondaryThemeData,
            stringKey = StringKey.Destination.Game.ContinueGameCta
        )
    }

    // The label is resolved during composition from the StringKey, so it shows whatever text the
    // current LocalStringProvider supplies.
    TextCtaButton(
        text = LocalStringProvider.current.getString(data.stringKey),
        theme = data.theme,
        onClick = onClick,
        modifier = modifier.testTag("PlayButton")
    )
}

@Preview
@Composable
internal fun PreviewPlayButtonIdle() {
    PreviewRoot {
        PlayButton(
            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
            primaryThemeData = PreviewConstants.DefaultPrimaryThemeData,
            secondaryThemeData = PreviewConstants.DefaultSecondaryThemeData,
            onClick = {},
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )
    }
}

@Preview
@Composable
internal fun PreviewPlayButtonStarted() {
    PreviewRoot {
        PlayButton(
            playerState = GamePublicationItem.PlayerState.Stateful.Started,
            primaryThemeData = PreviewConstants.DefaultPrimaryThemeData,
            secondaryThemeData = PreviewConstants.DefaultSecondaryThemeData,
            onClick = {},
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )
    }
}

@Preview
@Composable
internal fun PreviewPlayButtonCompleted() {
    PreviewRoot {
        // Completed is matched by type alone, so its result and socialLinkUrl do not change the
        // button; null and an empty string are enough here.
        PlayButton(
            playerState = GamePublicationItem.PlayerState.Stateful.Completed(
                result = null,
                socialLinkUrl = ""
            ),
            primaryThemeData = PreviewConstants.DefaultPrimaryThemeData,
            secondaryThemeData = PreviewConstants.DefaultSecondaryThemeData,
            onClick = {},
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )
    }
}
