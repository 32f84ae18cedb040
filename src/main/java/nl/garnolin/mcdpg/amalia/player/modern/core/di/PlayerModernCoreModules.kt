/*
 * Supplies the player core's shared Koin bindings: three coroutine dispatchers, the session id and
 * tracking key factories, and one play and pause rule set.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import Bc.PlayPauseRules
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

fun getPlayerModernCoreModules() = listOf(
    module {
        // The dispatcher without a qualifier is Default; Main and IO are only found through their
        // qualifiers.
        single<CoroutineDispatcher> { Dispatchers.Default }
        single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) { Dispatchers.Main }
        single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher) { Dispatchers.IO }
        // Each factory lookup builds a new instance, while PlayPauseRules is one shared single.
        factory { AmaliaPlayerModernSessionIdProvider() }
        single { PlayPauseRules() }
        factory { AmaliaPlayerModernTrackingKeyFactory() }
    }
)
