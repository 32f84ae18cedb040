/*
 * Registers the PreviewProductionPageContent composable as a Showkase browser entry in "Default
 * Group".
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * No width or height is passed here, so the entry takes ShowkaseBrowserComponent's default size.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionPageContent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionPageContent_0_null",
    group = "Default Group",
    componentName = "PreviewProductionPageContent",
    componentKDoc = "",
    component = @Composable { PreviewProductionPageContent() },
    isDefaultStyle = false,
)
