/*
 * Shows a list of tags as a horizontal row of chips that scrolls. It hands each tapped chip's link
 * back to the caller, which decides where to navigate.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData

/** A row of tags; tapping one follows its link. */
@Composable
fun VideoTagCarousel(
    items: List<AmaliaVideoTagData>,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // LazyRow composes only the chips in view. The 10dp is content padding, so the first and last
    // chips are inset at rest but still scroll under the edges; chips sit 8dp apart.
    LazyRow(modifier, contentPadding = PaddingValues(horizontal = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each chip sends its own tag's link. An empty list gives an empty row.
        items(items) { tag -> AssistChip(onClick = { onLinkClick(tag.link) }, label = { Text(tag.title) }) }
    }
}
