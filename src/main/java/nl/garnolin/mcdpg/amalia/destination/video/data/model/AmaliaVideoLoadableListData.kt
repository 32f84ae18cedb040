/*
 * Section component pairing an optional header with a flow that emits paged tile items.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.coroutines.flow.Flow
import paging.PagedItems

data class AmaliaVideoLoadableListData(
    val header: AmaliaVideoSectionHeaderData?,
    val view: Flow<PagedItems<AmaliaVideoTileComponent>>,
) : AmaliaVideoSectionComponent
