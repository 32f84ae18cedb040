/*
 * Registers a single preview entry for PreviewPodcastEpisodeLabelPremium under "Default Group",
 * calling it with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import preview.PlayPauseRules

val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeLabelPremium = PlayPauseRules(
    id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode_null_DefaultGroup_" +
        "PreviewPodcastEpisodeLabelPremium_0_null",
    group = "Default Group",
    name = "PreviewPodcastEpisodeLabelPremium",
    description = "",
    content = {
        PreviewPodcastEpisodeLabelPremium()
    },
    isDefaultStyle = false,
)
