/*
 * Builds one preview entry for each value from BooleanPreviewProvider, and each entry renders
 * PreviewAmaliaSeekBar with that value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import t5.b_2

/**
 * The index suffix keeps the ids distinct, so the first two values get ids ending in _0 and _1.
 */
val nldpgmediamcdpgamaliacommoncomposeplayerDefaultGroupPreviewAmaliaSeekBar: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, it ->
            b_2(
                "nl.garnolin.mcdpg.amalia.common.compose.player_null_DefaultGroup_PreviewAmaliaSeekBar_0_null_$index",
                "Default Group",
                "PreviewAmaliaSeekBar",
                "",
                { PreviewAmaliaSeekBar(it) },
                isDefaultStyle = false
            )
        }.toList()
