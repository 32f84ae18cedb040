/*
 * Holds a b_2 value built from an identifier, a group label, a name and a lambda that calls
 * PreviewCustomEllipsised.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import t5.b_2

val nldpgmediamcdpgamaliacommoncomposeellipsisDefaultGroupPreviewCustomEllipsised: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.common.compose.ellipsis_null_DefaultGroup_PreviewCustomEllipsised_0_null",
    "Default Group",
    "PreviewCustomEllipsised",
    "",
    { PreviewCustomEllipsised() },
    null,
    false
)
