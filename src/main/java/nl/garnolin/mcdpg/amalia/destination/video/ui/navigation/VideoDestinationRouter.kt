/*
 * Hosts the video destination's pages in a reimagined NavHost seeded with the given back stack.
 * Link clicks go through the nav action parser: destination routes are pushed, URLs open through
 * the browser router, and podcast shows go to the host's external router. Back pops the stack
 * while it holds more than one entry and otherwise calls onFinish. Each route type maps to its
 * page composable, and production pages replace their own entry when they update.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavHost
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController
import dev.olshevski.navigation.reimagined.replaceLast
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.VideoHomePage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.VideoPlaylistPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.VideoShowPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.VideoShowsPage
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.VideoKeywordPage
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

/** The destination's pages on a back stack: links push pages, back pops them, and the last back finishes the destination. */
@Composable
fun VideoDestinationRouter(
    reselect: Flow<Unit>,
    router: BrowserIntentRouter,
    startingBackstack: List<MCDPGVideoDestinationRoute>,
    customNavRouter: MCDPGVideoDestinationExternalRouter?,
    linkParser: VideoDestinationLinkParser,
    pageConfigParser: VideoDestinationPageConfigParser,
    navActionParser: VideoDestinationNavActionParser,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    val controller = rememberNavController(startingBackstack)
    // Pages call this for their own back button; with one entry left there is nothing to pop, so
    // the destination finishes instead.
    val onBack: () -> Unit = { if (controller.backstack.entries.size > 1) controller.pop() else onFinish() }
    // The podcast-show branch does nothing when the context is not an Activity or no external
    // router was given.
    val onLinkClick: (AmaliaVideoNavLink) -> Unit = { link ->
        when (val action = navActionParser.parse(link)) {
            is VideoDestinationNavAction.Navigate -> controller.navigate(action.route)
            is VideoDestinationNavAction.OpenUrl -> router.open(context, action.url)
            is VideoDestinationNavAction.OpenPodcastShow -> (context as? Activity)?.let { customNavRouter?.openPodcastShow(it, action.id) }
            VideoDestinationNavAction.None -> Unit
        }
    }
    // Opening a show always uses the default page config's mountpoint and wall type, not those of
    // the current page.
    val onShowClick: (String) -> Unit = { id ->
        controller.navigate(MCDPGVideoDestinationRoute.Show(id, pageConfigParser.defaultConfig.mountpoint, pageConfigParser.defaultConfig.wallType))
    }

    NavBackHandler(controller)
    // With only one entry left, this handler turns system back into onFinish, which matches what
    // onBack does for the pages.
    if (controller.backstack.entries.size == 1) {
        androidx.activity.compose.BackHandler(onBack = onFinish)
    }

    // Segment routes render the home page with their own page config. A production update replaces
    // the top entry instead of pushing a new one, so back goes straight to the page below the
    // player.
    NavHost(controller) { route ->
        when (route) {
            is MCDPGVideoDestinationRoute.Home -> VideoHomePage(route.pageConfig, reselect, onBack, onLinkClick, { onShowClick(it.id) })
            is MCDPGVideoDestinationRoute.Keyword -> VideoKeywordPage(route.keywordId, route.pageConfig, onBack, onLinkClick)
            is MCDPGVideoDestinationRoute.Shows -> VideoShowsPage(route.pageConfig, onBack, onLinkClick)
            is MCDPGVideoDestinationRoute.Show -> VideoShowPage(route.showId, route.pageConfig, onBack, onLinkClick, { onShowClick(it.id) })
            is MCDPGVideoDestinationRoute.Playlist -> VideoPlaylistPage(route.playlistId, route.pageConfig, onBack, onLinkClick)
            // A segment has no page of its own here; it opens on the wall's home.
            is MCDPGVideoDestinationRoute.Segment -> VideoHomePage(route.pageConfig, reselect, onBack, onLinkClick, { onShowClick(it.id) })
            is MCDPGVideoDestinationRoute.Production -> ProductionPage(route, onBack, onLinkClick) { controller.replaceLast(it) }
        }
    }
}
