/*
 * Defines a preview entry for the scrolling fade-in app bar, built from an identifier, a group
 * label, the preview name, a description and a lambda that renders
 * PreviewVideoDestinationFadeInAppBar.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import t5.b_2

/**
 * The description explains why the fade can only be checked by scrolling in interactive mode and
 * not as static renders.
 */
internal val NldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBar: b_2 = b_2(
  "nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar_null_DefaultGroup_PreviewVideoDestinationFadeInAppBar_0_null",
  "Default Group",
  "PreviewVideoDestinationFadeInAppBar",
  "This preview allows you to test the scrolling fade,\n by scrolling the list in interactive mode.\n It would be nice to have static renders of the app bar at various scroll positions,\n but that's not possible due to how the fade works:\n it relies on measuring and therefore has a 1-frame lag that Previews cannot render.",
  { PreviewVideoDestinationFadeInAppBar() },
  null,
  false,
)
