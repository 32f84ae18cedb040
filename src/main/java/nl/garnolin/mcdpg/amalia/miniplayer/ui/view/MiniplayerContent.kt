/*
 * Draws the miniplayer bar as a stateless composable. Everything shown comes in as arguments, the
 * look comes from LocalMiniplayerTheme, and every tap goes out through a callback. The play button
 * turns into a spinner while loading. A progress bar below the row appears only for items with a
 * known length.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

/** The miniplayer's bar: artwork, title and subtitle, play/pause and close, progress along the bottom. */
@Composable
fun MiniplayerContent(
    progress: MiniplayerProgress,
    title: String,
    subtitle: String?,
    isPlaying: Boolean,
    isLoading: Boolean,
    imageUrl: String?,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalMiniplayerTheme.current
    // Padding comes before clip and background, so the 8 dp acts as an outer margin that the
    // rounded background and click area do not cover.
    Column(
        modifier = modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(theme.dimens.playerCornerRadius))
            .background(theme.colors.playerBackground)
            .clickable(onClick = onContainerClicked),
    ) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Without an image URL, the artwork slot is dropped entirely rather than left empty.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(RoundedCornerShape(theme.dimens.artworkCornerRadius)),
                )
            }
            // Weight 1 gives the texts all the width left after the artwork and buttons, which
            // keeps the buttons at the end. Long texts stay on one line and end in an ellipsis.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
                Text(title, color = theme.colors.mediaItemTitleColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                subtitle?.let { Text(it, color = theme.colors.mediaItemSubtitleColor, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
            // The spoken label follows isPlaying even while the spinner shows, and the button
            // stays clickable during loading.
            IconButton(onClick = onPlayPauseClicked, modifier = Modifier.semantics { contentDescription = if (isPlaying) "pause" else "play" }) {
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = theme.colors.iconColor, strokeWidth = 2.dp)
                } else {
                    Icon(
                        painter = painterResource(if (isPlaying) theme.icons.pause else theme.icons.play),
                        contentDescription = null,
                        tint = theme.colors.iconColor,
                    )
                }
            }
            IconButton(onClick = onCloseClicked) {
                Icon(painterResource(theme.icons.close), contentDescription = "close", tint = theme.colors.iconColor)
            }
        }
        // Live items show no bar; only Finite ones pass their fraction along.
        if (progress is MiniplayerProgress.Finite) {
            MiniplayerProgressBar(theme.colors.progressIndicator, theme.colors.progressTrack, progress.fraction)
        }
    }
}
