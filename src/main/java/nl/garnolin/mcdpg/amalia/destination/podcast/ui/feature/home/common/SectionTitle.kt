/*
 * Draws a home section's heading row. The title takes all width left over by weight(1f), which
 * pushes trailingContent to the end of the row. The title carries heading semantics for
 * accessibility, turns into a skeleton while loading, and uses the theme's title style at 1.25
 * times its size (16 sp becomes 20 sp with ThemeProvider's typography).
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/** A home section's title, with [trailingContent] at its end. */
@Composable
internal fun SectionTitle(
    title: String,
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit = {},
) {
    val theme = LocalPodcastDestinationTheme.current
    Row(modifier.padding(top = 20.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // Centered vertically against the trailing content, so a taller trailing element does not
        // push the title to the top.
        Text(
            title,
            Modifier.weight(1f).skeleton(isVisible = showAsSkeleton).semantics { heading() },
            style = theme.typography.title.copy(fontSize = theme.typography.title.fontSize * 1.25f),
            color = theme.colors.titleText,
        )
        trailingContent()
    }
}
