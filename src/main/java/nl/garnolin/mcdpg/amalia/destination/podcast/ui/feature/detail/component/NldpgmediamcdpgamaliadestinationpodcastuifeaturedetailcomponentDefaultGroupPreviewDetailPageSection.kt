/*
 * Registers PreviewDetailPageSection as a Showkase browser component in the Default Group, so the
 * section preview can be opened from the Showkase browser, with the componentKey string
 * identifying this entry.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailcomponentDefaultGroupPreviewDetailPageSection: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component_null_DefaultGroup_PreviewDetailPageSection_0_null",
        group = "Default Group",
        componentName = "PreviewDetailPageSection",
        componentKDoc = "",
        component = @Composable { PreviewDetailPageSection() },
        isDefaultStyle = false
    )
