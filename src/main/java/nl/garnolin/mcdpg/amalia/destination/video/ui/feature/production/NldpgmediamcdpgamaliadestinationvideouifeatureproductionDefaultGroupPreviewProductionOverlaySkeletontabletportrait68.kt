/*
 * Registers the PreviewProductionOverlaySkeleton composable as a Showkase browser entry in
 * "Default Group", rendered at a 768 by 1080 dp tablet portrait size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, group, preview name and device suffix, so this portrait variant gets
 * a key of its own.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeletontabletportrait68: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton-tabletportrait-6_8_null",
    group = "Default Group",
    componentName = "PreviewProductionOverlaySkeleton - tablet portrait - 6",
    componentKDoc = "",
    component = @Composable { PreviewProductionOverlaySkeleton() },
    isDefaultStyle = false,
    widthDp = 768,
    heightDp = 1080,
)
