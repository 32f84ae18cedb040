/*
 * Registers the PreviewProductionOverlaySkeleton composable as a Showkase browser entry in
 * "Default Group", rendered at a 360 by 640 dp phone size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, group, preview name and device suffix, so this phone variant gets a
 * key of its own.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeletonphone66: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton-phone-6_6_null",
    group = "Default Group",
    componentName = "PreviewProductionOverlaySkeleton - phone - 6",
    componentKDoc = "",
    component = @Composable { PreviewProductionOverlaySkeleton() },
    isDefaultStyle = false,
    widthDp = 360,
    heightDp = 640,
)
