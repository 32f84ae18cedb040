/*
 * Builds the Showkase browser entries for PreviewAnnouncementDialog, one for each value that
 * BooleanPreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The index is appended to each id so that every entry stays distinct, and the list is built once
 * when the property is initialized.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehomewidgetDefaultGroupPreviewAnnouncementDialog: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget_null_DefaultGroup_PreviewAnnouncementDialog_0_null_" + index, "Default Group", "PreviewAnnouncementDialog", "", { PreviewAnnouncementDialog(previewParam) }, isDefaultStyle = false) }.toList()
