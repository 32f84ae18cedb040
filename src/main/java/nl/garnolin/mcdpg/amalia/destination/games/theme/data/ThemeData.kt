/*
 * Assembles the full look of the games screens for one light or dark variant. ThemeData holds one
 * value per screen part. Its Factory holds one factory per part, and create calls each of them
 * with what that part needs. ThemeDataProvider feeds the host's themes from the settings plus a
 * dark flag into the factory. LocalThemeData makes the result readable in Compose, and Theme
 * provides it there. Nothing is cached: each call builds every part anew.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/** The look of every games screen, in one light or dark variant, made of its parts' theme data. */
data class ThemeData(
    val material: MaterialThemeData,
    val toolbar: ToolbarThemeData,
    val gameItem: GameItemThemeData,
    val bundlePage: BundlePageThemeData,
    val detailPage: DetailPageThemeData,
    val section: SectionThemeData,
    val cta: CtaThemeData,
    val coachMark: CoachMarkThemeData,
    val push: PushThemeData,
    val tabs: TabsThemeData,
    val divider: DividerThemeData,
    val skeleton: SkeletonThemeData,
    val dialog: DialogThemeData,
    val gameState: GameStateThemeData,
    val carouselChips: CarouselChipsThemeData,
    val spotlight: SpotlightThemeData,
    val dynamicBundle: DynamicBundleThemeData,
    val homeFeatured: HomeFeaturedThemeData,
    val homePlaylists: HomePlaylistsThemeData,
    val homeRecentlyPlayed: HomeRecentlyPlayedThemeData,
    val homeShortBundles: HomeShortBundlesThemeData,
    val homeNewsItems: HomeNewsItemsThemeData,
) {
    /** Builds each part with its own factory (the destination's UI module registers them). */
    class Factory(
        private val material: MaterialThemeData.Factory,
        private val toolbar: ToolbarThemeData.Factory,
        private val gameItem: GameItemThemeData.Factory,
        private val bundlePage: BundlePageThemeData.Factory,
        private val detailPage: DetailPageThemeData.Factory,
        private val section: SectionThemeData.Factory,
        private val cta: CtaThemeData.Factory,
        private val coachMark: CoachMarkThemeData.Factory,
        private val push: PushThemeData.Factory,
        private val tabs: TabsThemeData.Factory,
        private val divider: DividerThemeData.Factory,
        private val skeleton: SkeletonThemeData.Factory,
        private val dialog: DialogThemeData.Factory,
        private val gameState: GameStateThemeData.Factory,
        private val carouselChips: CarouselChipsThemeData.Factory,
        private val spotlight: SpotlightThemeData.Factory,
        private val dynamicBundle: DynamicBundleThemeData.Factory,
        private val homeFeatured: HomeFeaturedThemeData.Factory,
        private val homePlaylists: HomePlaylistsThemeData.Factory,
        private val homeRecentlyPlayed: HomeRecentlyPlayedThemeData.Factory,
        private val homeShortBundles: HomeShortBundlesThemeData.Factory,
        private val homeNewsItems: HomeNewsItemsThemeData.Factory,
    ) {
        /**
         * Parts differ in their inputs. bundlePage, detailPage, homeFeatured, homePlaylists and
         * homeRecentlyPlayed take nothing, so they never change with themes or mode. divider,
         * skeleton and homeShortBundles take only the dark flag, and all the others take both.
         * Adding a part needs a field, a factory parameter and a line here, and whoever constructs
         * Factory must pass the new factory. Since ThemeData is a data class, two builds from the
         * same inputs compare equal only as far as each part's own equals allows.
         */
        fun create(themes: MCDPGGamesThemes, isDark: Boolean) = ThemeData(
            material = material.create(themes, isDark),
            toolbar = toolbar.create(themes, isDark),
            gameItem = gameItem.create(themes, isDark),
            bundlePage = bundlePage.create(),
            detailPage = detailPage.create(),
            section = section.create(themes, isDark),
            cta = cta.create(themes, isDark),
            coachMark = coachMark.create(themes, isDark),
            push = push.create(themes, isDark),
            tabs = tabs.create(themes, isDark),
            divider = divider.create(isDark),
            skeleton = skeleton.create(isDark),
            dialog = dialog.create(themes, isDark),
            gameState = gameState.create(themes, isDark),
            carouselChips = carouselChips.create(themes, isDark),
            spotlight = spotlight.create(themes, isDark),
            dynamicBundle = dynamicBundle.create(themes, isDark),
            homeFeatured = homeFeatured.create(),
            homePlaylists = homePlaylists.create(),
            homeRecentlyPlayed = homeRecentlyPlayed.create(),
            homeShortBundles = homeShortBundles.create(isDark),
            homeNewsItems = homeNewsItems.create(themes, isDark),
        )
    }
}

/** Builds the theme data for the host's themes and the system's dark mode. */
class ThemeDataProvider(
    private val themeDataFactory: ThemeData.Factory,
    private val amaliaDestinationGamesSettings: AmaliaDestinationGamesSettings,
) {
    /**
     * Reads themeData from the settings on every call and rebuilds the whole ThemeData through the
     * factory. The caller decides the mode; for example, PreviewRoot passes its darkTheme flag.
     */
    fun getThemeData(isDark: Boolean): ThemeData = themeDataFactory.create(amaliaDestinationGamesSettings.themeData, isDark)
}

/**
 * A static composition local: reading it where no Theme is above throws IllegalStateException with
 * this message. Providing a new value recomposes everything under the provider, not only the
 * readers.
 */
val LocalThemeData = staticCompositionLocalOf<ThemeData> { error("No games theme data provided") }
