/*
 * Holds one b_2 entry, in the group "Default Group", whose lambda renders
 * PreviewVideoSquareSkeleton with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import t5.b_2

val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoSquareSkeleton: b_2 = b_2("nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoSquareSkeleton_0_null", "Default Group", "PreviewVideoSquareSkeleton", "", { PreviewVideoSquareSkeleton() })
