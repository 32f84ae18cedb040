/*
 * Registers the PreviewStateSubtitleCompletedWithoutResult composable as one b_2 entry in "Default
 * Group", alongside the entries for the other subtitle states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import t5.b_2

/**
 * The content lambda calls the composable only when it is invoked; enabled is false and nameFull
 * is empty.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedWithoutResult = b_2(
    uid = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleCompletedWithoutResult_0_null",
    groupName = "Default Group",
    name = "PreviewStateSubtitleCompletedWithoutResult",
    nameFull = "",
    content = @Composable { PreviewStateSubtitleCompletedWithoutResult() },
    enabled = false
)
