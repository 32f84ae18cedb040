/*
 * Hosts navigation for the podcast section. The router builds a nav controller from the caller's
 * initial backstack, shows a Home or Detail page in an animated host, and routes each page's
 * callbacks to the private helpers below. Reselect events from the caller either tell Home to
 * scroll to the top or pop back to Home. Back requests pop the stack, or call onFinish when only
 * one entry is left. Playing an episode replaces the audio queue, records tracking, then starts a
 * playback activity; sharing builds a chooser intent inside a coroutine.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueue
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun PodcastDestinationRouter(
    audioQueue: MCDPGAudioQueue,
    audioIntentFactory: MCDPGAudioIntentFactory,
    trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider,
    initialBackstack: List<MCDPGPodcastDestinationNavigationDestination>,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    navigateToMyList: () -> Unit
) {
    // Resolved from the app's Koin container, unlike the other dependencies, which are passed in.
    val shareIntentProvider = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<ShareIntentProvider>()
    val context = LocalContext.current

    val controller = rememberNavController(initialBackstack)
    val coroutineScope = rememberCoroutineScope()

    // One buffer slot with DROP_OLDEST means emit never suspends, and quick repeated reselects
    // collapse into a single pending scroll signal. With replay 0, an emit is lost if Home is not
    // collecting.
    val scrollToTop = remember {
        MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // The Unit key runs this effect once for the router's time in composition. onInit runs before
    // collecting starts, and collect never returns, so nothing placed after it would run.
    LaunchedEffect(Unit) {
        trackingPropertiesProvider.onInit()

        // On reselect scrollToTop or popUpTo
        reselect.collect {
            // lastOrNull returns null on an empty backstack, which fails the Home check and takes
            // the popUpTo branch.
            val lastEntry = controller.backstack.entries.lastOrNull()
            if (lastEntry?.destination is MCDPGPodcastDestinationNavigationDestination.Home) {
                scrollToTop.emit(Unit)
            } else {
                // Unwinds the backstack to the most recent Home entry. For example, [Home,
                // Detail(a), Detail(b)] returns to Home.
                controller.popUpTo { it is MCDPGPodcastDestinationNavigationDestination.Home }
            }
        }
    }

    // System back presses go to the library's handler for this controller; the pages' own back
    // actions use onBack below instead.
    NavBackHandler(controller)

    AnimatedNavHost(controller, transitionSpec = AmaliaNavTransitionSpec.get()) { destination ->
        when (destination) {
            is MCDPGPodcastDestinationNavigationDestination.Home -> HomePage(
                scrollToTop = scrollToTop,
                onBack = { onBack(controller, onFinish) },
                onShare = { request -> onShare(coroutineScope, shareIntentProvider, context, request) },
                navigateToPodcast = { id -> controller.navigateToPodcastDetail(id) },
                playEpisode = { id, allEpisodes -> onPlayEpisode(audioQueue, trackingPropertiesProvider, audioIntentFactory, context, id, allEpisodes) },
                navigateToBookmarks = navigateToMyList
            )

            is MCDPGPodcastDestinationNavigationDestination.Detail -> DetailPage(
                podcastSeriesId = destination.id,
                onBack = { onBack(controller, onFinish) },
                onPlayEpisode = { id, allEpisodes -> onPlayEpisode(audioQueue, trackingPropertiesProvider, audioIntentFactory, context, id, allEpisodes) },
                onShare = { podcast -> onShare(coroutineScope, shareIntentProvider, context, podcast) }
            )
        }
    }
}

/**
 * Always pushes a new entry, so opening the same series twice stacks two Detail entries.
 */
private fun NavController<MCDPGPodcastDestinationNavigationDestination>.navigateToPodcastDetail(id: String) {
    navigate(MCDPGPodcastDestinationNavigationDestination.Detail(id))
}

/**
 * With [Home, Detail], this pops back to Home. With a lone [Home] or [Detail], which is possible
 * from initialBackstack, it calls exitDestination so the caller can close the section.
 */
private fun onBack(controller: NavController<MCDPGPodcastDestinationNavigationDestination>, exitDestination: () -> Unit) {
    if (controller.backstack.entries.size > 1) {
        controller.pop()
    } else {
        exitDestination()
    }
}

private fun onShare(
    coroutineScope: CoroutineScope,
    shareIntentProvider: ShareIntentProvider,
    context: Context,
    shareRequest: ShareRequest
) {
    // Runs in the composition's scope, so a share that is still pending is cancelled if the router
    // leaves composition. The chooser gets a null title.
    coroutineScope.launch {
        val result = shareIntentProvider.getShareIntent(shareRequest)
        context.startActivity(Intent.createChooser(result, null))
    }
}

private fun onPlayEpisode(
    audioQueue: MCDPGAudioQueue,
    trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider,
    audioIntentFactory: MCDPGAudioIntentFactory,
    context: Context,
    episodeId: String,
    allEpisodes: List<String>
) {
    // The whole list becomes the queue in the given order, and episodeId picks where playback
    // starts. For example, allEpisodes [a, b, c] with episodeId b queues a, b, c and opens
    // playback for b.
    audioQueue.set(allEpisodes.map { AmaliaAudioQueueItem.Podcast(it) })
    trackingPropertiesProvider.onPlayPodcast(episodeId)
    // Passes autoPlay as false.
    startPlayback(audioIntentFactory, context, episodeId, false)
}

private fun startPlayback(audioIntentFactory: MCDPGAudioIntentFactory, context: Context, episodeId: String, autoPlay: Boolean) {
    val intent = audioIntentFactory.createPodcastIntent(episodeId, autoPlay)
    context.startActivity(intent)
}
