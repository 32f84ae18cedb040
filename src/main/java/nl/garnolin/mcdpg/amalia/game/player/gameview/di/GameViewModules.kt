/*
 * Registers the game container's Koin definitions. The debug record and the web view client
 * provider are singletons, so every game web view model shares the same instances. The
 * start-params provider and the ad media source factory are created anew on each request.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdMediaSourceFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The game container's definitions: its view models, the ad's source, the page's clients, the debug record. */
val gameViewModule = module {
    single { AmaliaGameWebViewDebugRepository() }
    single { GameWebViewClientProvider() }
    factory { (config: nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig) -> PgsdkStartParamsProvider(config) }
    // Both leading arguments come from the parameters the caller passes; the last comes from the
    // container.
    viewModel { params -> GameContainerViewModel(params.get(), params.get(), get()) }
    viewModel { params -> GameWebViewViewModel(params.get(), get(), get()) }
    factory { GameAdMediaSourceFactory() }
    // The ad view model gets the dispatcher registered under the IO-dispatcher qualifier.
    viewModel { params -> GameAdViewModel(params.get(), get(), get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
}
