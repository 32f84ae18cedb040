/*
 * Registers one preview entry that draws PreviewPodcastEpisodeProgressBar, grouped under "Default
 * Group" with an empty description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import preview.PlayPauseRules

val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeProgressBar = PlayPauseRules(
    id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_" +
        "PreviewPodcastEpisodeProgressBar_0_null",
    group = "Default Group",
    name = "PreviewPodcastEpisodeProgressBar",
    description = "",
    content = {
        PreviewPodcastEpisodeProgressBar()
    },
    isDefaultStyle = false,
)
