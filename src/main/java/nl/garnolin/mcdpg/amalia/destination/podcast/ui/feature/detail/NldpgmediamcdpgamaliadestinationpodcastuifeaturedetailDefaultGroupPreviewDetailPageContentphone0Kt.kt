/*
 * Registers the phone-sized PreviewDetailPageContent preview as a Showkase browser component in
 * the default group. It gives the preview its key and display name and renders it at a fixed 360
 * by 640 size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageContent-phone-0_0_null",
        "Default Group",
        "PreviewDetailPageContent - phone - 0",
        "",
        { PreviewDetailPageContent() },
        null,
        false,
        360,
        640,
    )
