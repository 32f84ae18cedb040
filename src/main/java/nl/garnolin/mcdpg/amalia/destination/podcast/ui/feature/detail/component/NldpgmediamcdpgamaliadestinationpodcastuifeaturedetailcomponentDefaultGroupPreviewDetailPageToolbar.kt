/*
 * Registers PreviewDetailPageToolbar as a Showkase browser component in the Default Group, so the
 * toolbar preview can be opened from the Showkase browser, with the componentKey string
 * identifying this entry.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailcomponentDefaultGroupPreviewDetailPageToolbar: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component_null_DefaultGroup_PreviewDetailPageToolbar_0_null",
        group = "Default Group",
        componentName = "PreviewDetailPageToolbar",
        componentKDoc = "",
        component = @Composable { PreviewDetailPageToolbar() },
        isDefaultStyle = false
    )
