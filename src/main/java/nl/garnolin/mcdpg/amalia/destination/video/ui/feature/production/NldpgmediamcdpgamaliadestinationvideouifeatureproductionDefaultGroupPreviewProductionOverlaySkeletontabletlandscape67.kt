/*
 * Registers the PreviewProductionOverlaySkeleton composable as a Showkase browser entry in
 * "Default Group", rendered at a 1080 by 720 dp tablet landscape size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, group, preview name and device suffix, so this landscape variant gets
 * a key of its own.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionOverlaySkeletontabletlandscape67: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionOverlaySkeleton-tabletlandscape-6_7_null",
    group = "Default Group",
    componentName = "PreviewProductionOverlaySkeleton - tablet landscape - 6",
    componentKDoc = "",
    component = @Composable { PreviewProductionOverlaySkeleton() },
    isDefaultStyle = false,
    widthDp = 1080,
    heightDp = 720,
)
