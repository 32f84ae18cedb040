/*
 * Pairs the PreviewToolbar composable, called through a deferred lambda, with its identifying
 * strings in one b_2 value.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import t5.b_2

internal val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewToolbar: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewToolbar_0_null",
    "Default Group",
    "PreviewToolbar",
    "",
    { PreviewToolbar() },
    null,
    false
)
