/*
 * Builds one shelf item's placeholder from skeleton boxes, in a column or a row.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox

/** A video tile's placeholder: image above the title when [vertical], beside it otherwise. */
@Composable
internal fun VideoShelfItemSkeleton(vertical: Boolean, modifier: Modifier = Modifier) {
    if (vertical) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            VideoSkeletonBox(Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            // The title bar spans 70% of the width and, with no height set, takes the box's 16dp
            // minimum.
            VideoSkeletonBox(Modifier.fillMaxWidth(0.7f))
        }
    } else {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The image is fixed at 128dp wide, so 72dp tall at 16:9.
            VideoSkeletonBox(Modifier.width(128.dp).aspectRatio(16f / 9f))
            // The title bar takes the rest of the width after the 10dp gap. It stays 16dp high
            // while the row is as tall as the 72dp image.
            VideoSkeletonBox(Modifier.weight(1f))
        }
    }
}
