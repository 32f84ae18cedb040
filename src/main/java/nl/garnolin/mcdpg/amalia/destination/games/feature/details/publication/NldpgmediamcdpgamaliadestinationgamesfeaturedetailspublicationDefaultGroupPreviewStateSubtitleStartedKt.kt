/*
 * Registers the PreviewStateSubtitleStarted composable as one b_2 entry in "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import t5.b_2

/**
 * Differs from the other three entries only in uid, name and the composable its content lambda
 * calls.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleStarted = b_2(
    uid = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleStarted_0_null",
    groupName = "Default Group",
    name = "PreviewStateSubtitleStarted",
    nameFull = "",
    content = @Composable { PreviewStateSubtitleStarted() },
    enabled = false
)
