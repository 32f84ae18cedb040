/*
 * Shows the premium marker image from the destination's icon set only for Subscribed tiles.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthType
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons

/** The premium marker on a tile that only subscribers may watch; nothing otherwise. */
@Composable
fun VideoAuthIcon(markerType: AmaliaVideoAuthType, modifier: Modifier = Modifier) {
    // Any other auth type emits nothing, so the marker takes no space in the caller's layout.
    if (markerType == AmaliaVideoAuthType.Subscribed) {
        Image(painterResource(LocalVideoDestinationIcons.current.premium), null, modifier)
    }
}
