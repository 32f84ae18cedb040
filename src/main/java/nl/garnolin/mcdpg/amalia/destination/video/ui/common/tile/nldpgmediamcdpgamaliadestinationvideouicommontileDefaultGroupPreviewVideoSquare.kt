/*
 * Builds one preview entry for each value of BooleanPreviewProvider, each rendering
 * PreviewVideoSquare with that value. The index is appended to the id so the entries stay
 * distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import t5.b_2

val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoSquare: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoSquare_0_null_$index",
            "Default Group",
            "PreviewVideoSquare",
            "",
            {
                // The captured value is used only when the lambda is invoked.
                PreviewVideoSquare(previewParam)
            },
        )
    }.toList()
