/*
 * Registers the miniplayer's theme factory and media router, both created anew per request, plus
 * its view model, with dependencies resolved from the container.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.di

import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val miniplayerModule = module {
    factory { MiniplayerTheme.Factory(get()) }
    factory { MiniplayerMediaRouter(get()) }
    viewModel { MiniplayerViewModel(get(), get()) }
}
