/*
 * Describes PreviewVideoHomePageToolbar as a Showkase browser entry, so the browser can list it
 * under its group and render it by invoking that preview composable.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The componentKey joins the package, group, name and an index to identify this entry among the
 * browser's components.
 */
public val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageToolbar: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewVideoHomePageToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewVideoHomePageToolbar",
        componentKDoc = "",
        component = @Composable { PreviewVideoHomePageToolbar() },
        isDefaultStyle = false,
    )
