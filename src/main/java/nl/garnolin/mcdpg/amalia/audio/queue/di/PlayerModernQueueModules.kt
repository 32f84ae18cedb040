/*
 * Registers one Koin module holding the queue, the auto-play handler and the trigger observer as
 * singletons, so every injection shares one handler and its current player.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.di

import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueue
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.PodcastAutoPlayHandler
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

internal fun getPlayerModernQueueModules() = listOf(
    module {
        single { MCDPGAudioQueue() }
        single { PodcastAutoPlayHandler(get(), get(), get()) }
        single { AutoPlayTriggerObserver(get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
    }
)
