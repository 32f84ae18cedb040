/*
 * Pairs the PreviewTextToolbar composable with its identifying strings in one internal b_2 value.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import t5.b_2

/**
 * The first string joins the package name, DefaultGroup and the function name.
 */
internal val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewTextToolbar: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewTextToolbar_0_null",
    "Default Group",
    "PreviewTextToolbar",
    "",
    { PreviewTextToolbar() },
    null,
    false
)
