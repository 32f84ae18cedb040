/*
 * Holds the share of screen width that the bundle page and the detail page take, each read from
 * its own screen-size provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

data class BundlePageThemeData(val dimensions: Dimensions) {
    /** [widthFraction]: how much of the screen's width the list takes. */
    data class Dimensions(val widthFraction: Float)

    class Factory(private val pageDimensionProvider: BundlePageScreenSizeDimensionProvider) {
        fun create() = BundlePageThemeData(Dimensions(pageDimensionProvider.widthFraction()))
    }
}

/**
 * Reuses BundlePageThemeData.Dimensions, so a field added there also has to be supplied for the
 * detail page.
 */
data class DetailPageThemeData(val dimensions: BundlePageThemeData.Dimensions) {
    class Factory(private val pageDimensionProvider: DetailPageScreenSizeDimensionProvider) {
        fun create() = DetailPageThemeData(BundlePageThemeData.Dimensions(pageDimensionProvider.widthFraction()))
    }
}
