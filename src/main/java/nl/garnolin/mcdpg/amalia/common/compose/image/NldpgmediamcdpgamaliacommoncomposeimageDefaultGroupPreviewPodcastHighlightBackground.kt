/*
 * Pairs a lambda rendering PreviewPodcastHighlightBackground with its group label, its function
 * name and an identifier joining package, group and function name.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import t5.b_2

internal val nldpgmediamcdpgamaliacommoncomposeimageDefaultGroupPreviewPodcastHighlightBackground:
    b_2 = b_2(
        "nl.garnolin.mcdpg.amalia.common.compose.image_null_DefaultGroup_PreviewPodcastHighlightBackground_0_null",
        "Default Group",
        "PreviewPodcastHighlightBackground",
        "",
        { PreviewPodcastHighlightBackground() },
        null,
        false
    )
