package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider

/** The home page's sizes for the screen: how much of its width a lane starts in, and the news items' margin. */
class HomePageScreenSizeDimensionProvider(private val screenSize: ScreenSizeDimensionProvider) {
    fun laneWidthFraction(): Float = screenSize.select(0.9f, 0.7f)

    fun horizontalMargin(): Dp = screenSize.select(20.dp, 60.dp)
}

/** How much of the screen's width a bundle's list takes. */
class BundlePageScreenSizeDimensionProvider(private val screenSize: ScreenSizeDimensionProvider) {
    fun widthFraction(): Float = screenSize.select(1f, 0.7f)
}

/** How much of the screen's width a game's details take. */
class DetailPageScreenSizeDimensionProvider(private val screenSize: ScreenSizeDimensionProvider) {
    fun widthFraction(): Float = screenSize.select(1f, 0.7f)
}
