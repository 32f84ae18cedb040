/*
 * Pairs the PreviewImageToolbar composable with its identifying strings in one internal b_2 value.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import t5.b_2

/**
 * The lambda defers the composable call until something invokes it.
 */
internal val nldpgmediamcdpgamaliadestinationcommonuicomponenttoolbarDefaultGroupPreviewImageToolbar: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar_null_DefaultGroup_PreviewImageToolbar_0_null",
    "Default Group",
    "PreviewImageToolbar",
    "",
    { PreviewImageToolbar() },
    null,
    false
)
