/*
 * Supplies the home page's lane widths, margins, bundle card background and news item title style.
 * Each dimension factory reads one value from HomePageScreenSizeDimensionProvider. The featured,
 * recently played, bundle and news factories wrap the result of a dimension factory, so each must
 * be given that factory rather than a value. The featured, playlist and recently played lanes
 * share laneWidthFraction, and bundles and news items share horizontalMargin. Only the bundle
 * background and the news title take isDark, and only the news title takes the theme set.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.GamesPalette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette

/** [widthFraction]: how much of the screen's width the featured lane starts in. */
data class HomeFeaturedDimensionsThemeData(val widthFraction: Float) {
    class Factory(private val pageSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * The fraction is read on each create call rather than held, so it is whatever the
         * provider's select returns at that moment.
         */
        fun create() = HomeFeaturedDimensionsThemeData(pageSizeDimensionProvider.laneWidthFraction())
    }
}

data class HomeFeaturedThemeData(val dimensions: HomeFeaturedDimensionsThemeData) {
    class Factory(private val homeFeaturedDimensionsFactory: HomeFeaturedDimensionsThemeData.Factory) {
        /**
         * Only wraps the dimensions; nothing here depends on the theme set or the mode.
         */
        fun create() = HomeFeaturedThemeData(homeFeaturedDimensionsFactory.create())
    }
}

/** [widthFraction]: how much of the screen's width a playlist's lane starts in. */
data class HomePlaylistsThemeData(val widthFraction: Float) {
    class Factory(private val pageSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * Uses the same lane fraction as the featured and recently played lanes, but holds it
         * directly instead of in a separate dimensions object.
         */
        fun create() = HomePlaylistsThemeData(pageSizeDimensionProvider.laneWidthFraction())
    }
}

/** [widthFraction]: how much of the screen's width the recently played lane starts in. */
data class HomeRecentlyPlayedDimensionsThemeData(val widthFraction: Float) {
    class Factory(private val screenSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * Reads the same laneWidthFraction as the featured lane, so changing that provider changes
         * both lanes together.
         */
        fun create() = HomeRecentlyPlayedDimensionsThemeData(screenSizeDimensionProvider.laneWidthFraction())
    }
}

data class HomeRecentlyPlayedThemeData(val dimensions: HomeRecentlyPlayedDimensionsThemeData) {
    class Factory(private val recentlyPlayedDimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory) {
        fun create() = HomeRecentlyPlayedThemeData(recentlyPlayedDimensionsFactory.create())
    }
}

/** [horizontalMargin]: the space beside a bundle's card. */
data class HomeShortBundlesDimensionsThemeData(val horizontalMargin: Dp) {
    class Factory(private val screenSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        /**
         * Uses the same horizontalMargin as the news items, so bundle cards and news items line up
         * at the sides.
         */
        fun create() = HomeShortBundlesDimensionsThemeData(screenSizeDimensionProvider.horizontalMargin())
    }
}

/** The bundles' cards: their background and margins. */
data class HomeShortBundlesThemeData(val background: Color, val dimensions: HomeShortBundlesDimensionsThemeData) {
    class Factory(private val homeShortBundlesDimensionsFactory: HomeShortBundlesDimensionsThemeData.Factory) {
        /**
         * The background is the mode's text colour at 10% alpha, a light tint rather than an
         * opaque fill. No theme set is passed, so every theme gets the same tint.
         */
        fun create(isDark: Boolean) =
            HomeShortBundlesThemeData(GamesPalette.textOf(isDark).copy(alpha = 0.1f), homeShortBundlesDimensionsFactory.create())
    }
}

/** [horizontalMargin]: the space beside a news item. */
data class HomeNewsItemDimensionsThemeData(val horizontalMargin: Dp) {
    class Factory(private val pageSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {
        fun create() = HomeNewsItemDimensionsThemeData(pageSizeDimensionProvider.horizontalMargin())
    }
}

/** The news items: their title's style and margins. */
data class HomeNewsItemsThemeData(val title: TextStyle, val dimensions: HomeNewsItemDimensionsThemeData) {
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val homeNewsItemDimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {
        /**
         * The title colour comes from ColorFactory's palette for themes and isDark, unlike the
         * bundle background, which uses GamesPalette directly. The margin comes from the wrapped
         * dimension factory.
         */
        fun create(themes: MCDPGGamesThemes, isDark: Boolean) = HomeNewsItemsThemeData(
            fontFamilyFactory.bodyStyle(themes, colorFactory.palette(themes, isDark).text),
            homeNewsItemDimensionsFactory.create(),
        )
    }
}
