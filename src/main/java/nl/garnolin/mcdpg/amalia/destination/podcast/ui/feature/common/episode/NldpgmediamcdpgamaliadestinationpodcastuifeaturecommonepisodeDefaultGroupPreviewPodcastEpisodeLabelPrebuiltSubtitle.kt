/*
 * Registers one preview entry that renders PreviewPodcastEpisodeLabelPrebuiltSubtitle with no
 * arguments, filed under "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import preview.PlayPauseRules

val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeLabelPrebuiltSubtitle = PlayPauseRules(
    id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_" +
        "PreviewPodcastEpisodeLabelPrebuiltSubtitle_0_null",
    group = "Default Group",
    name = "PreviewPodcastEpisodeLabelPrebuiltSubtitle",
    description = "",
    content = {
        PreviewPodcastEpisodeLabelPrebuiltSubtitle()
    },
    isDefaultStyle = false,
)
