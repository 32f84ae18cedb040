/*
 * Registers the PreviewStateSubtitleIdle composable as one b_2 entry in "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import t5.b_2

/**
 * Built once as a top-level val; its uid has the same package_null_group_name_0_null shape as the
 * other entries.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleIdle = b_2(
    uid = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleIdle_0_null",
    groupName = "Default Group",
    name = "PreviewStateSubtitleIdle",
    nameFull = "",
    content = @Composable { PreviewStateSubtitleIdle() },
    enabled = false
)
