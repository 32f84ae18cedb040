/*
 * Registers the PreviewStateSubtitleCompletedResult composable as one b_2 entry, filed under
 * "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import t5.b_2

/**
 * The uid joins the package, group and preview name; nameFull is left empty and enabled is false.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedResult = b_2(
    uid = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedResult_0_null",
    groupName = "Default Group",
    name = "PreviewStateSubtitleCompletedResult",
    nameFull = "",
    content = @Composable { PreviewStateSubtitleCompletedResult() },
    enabled = false
)
