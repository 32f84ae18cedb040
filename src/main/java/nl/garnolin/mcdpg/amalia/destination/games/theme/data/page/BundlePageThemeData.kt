package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

data class BundlePageThemeData(val dimensions: Dimensions) {
    /** [widthFraction]: how much of the screen's width the list takes. */
    data class Dimensions(val widthFraction: Float)
}
