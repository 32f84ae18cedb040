/*
 * Defines the matching preview entry for the plain toolbar, with a lambda that renders
 * PreviewVideoDestinationToolbar under the same group label.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import t5.b_2

internal val NldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbar: b_2 = b_2(
  "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar_null_DefaultGroup_PreviewVideoDestinationToolbar_0_null",
  "Default Group",
  "PreviewVideoDestinationToolbar",
  "",
  { PreviewVideoDestinationToolbar() },
  null,
  false,
)
