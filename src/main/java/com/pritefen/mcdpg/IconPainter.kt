package com.pritefen.mcdpg

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import com.pritefen.R
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacingProvider

/** The app's platform spacing for the destinations: room at the bottom for the miniplayer laid over the content. */
class IconPainter(private val resources: Resources) : AmaliaPlatformSpacingProvider {
    override fun spacing() = flowOf(
        AmaliaPlatformSpacing(bottom = (resources.getDimension(R.dimen.miniplayer_height) / resources.displayMetrics.density).dp)
    )
}
