/*
 * Builds one preview entry per theme from ThemePreviewProvider, so PreviewPodcastEpisodeTile is
 * previewed once for each theme value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import preview.PlayPauseRules

val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeTile =
    ThemePreviewProvider().values.mapIndexed { index, theme ->
        PlayPauseRules(
            id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_" +
                "PreviewPodcastEpisodeTile_0_null_$index",
            group = "Default Group",
            name = "PreviewPodcastEpisodeTile",
            description = "",
            content = {
                PreviewPodcastEpisodeTile(previewParams = theme)
            },
            isDefaultStyle = false,
        )
    }.toList()
