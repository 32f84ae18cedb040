/*
 * Plugs the audio features into the Amalia module system and provides their Koin definitions.
 * Installing it requires AmaliaPlayerModernAudioModule. Its definitions are the miniplayer module,
 * the podcast embed module and one inline module. The inline module builds the article audio
 * player and view model from three runtime parameters and resolves everything else by type. Setup
 * lives in these definitions, while install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.audio

import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.tracking.ArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.playback.podcast.PodcastPlayableFactory
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.miniplayer.di.miniplayerModule
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.podcast.ui.di.podcastEmbedModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaAudioApi
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Article audio, podcast playback, the miniplayer, audio intents and the auth gate in front of them. */
class AmaliaAudioModule : AmaliaModule<AmaliaAudioModule.Settings>(Settings) {
    /**
     * The module has no settings of its own, so this empty object is what gets passed to the
     * AmaliaModule constructor.
     */
    object Settings : AmaliaModuleSettings

    override fun install(context: Context) {}

    /**
     * This declares that the modern audio player module must be present alongside this one.
     */
    override fun requiredDependencies() = setOf(AmaliaPlayerModernAudioModule::class)

    /**
     * These Koin modules are returned together, so a definition that appears in more than one of
     * them takes part in Koin's override handling.
     */
    override fun provideKoinModules() = listOf(
        miniplayerModule,
        podcastEmbedModule,
        module {
            factory { AmaliaOverlayStyleFactory(get()) }
            factory { AmaliaPodcastPlayerTrackingPropertiesProvider.Factory() }
            factory { MCDPGAudioIntentFactory.create() }
            // single means one AmaliaAudioApi instance is shared by every resolution. The factory
            // definitions create a new instance on each get.
            single { AmaliaAudioApi(get()) }
            factory { ArticleAudioRepository(get()) }
            factory { AmaliaPodcastEpisodeRepository(get()) }
            factory { PodcastPlayableFactory(get(), get()) }
            factory { ArticleAudioResolverTracking.Factory() }
            factory { AuthAudioContentMapper() }
            factory { PodcastAuthGateToastFactory(get(), get()) }
            factory { AudioAuthGateStarter(get(), get(), get()) }
            // The three Strings come, in this order, from the parameters given when the player is
            // resolved. A caller that passes fewer parameters fails at resolution time.
            factory { (publicationId: String, imageUrl: String, shareUrl: String) ->
                MCDPGArticleAudioPlayer(
                    publicationId, imageUrl, shareUrl, get(), get(), get(), get(), get(),
                    get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(), get(),
                )
            }
            // The view model gets MCDPGArticleAudioPlayerProvider rather than a player instance.
            // It takes the same three parameters as the player factory, in the same order.
            viewModel { (publicationId: String, imageUrl: String, shareUrl: String) ->
                ArticleAudioViewModel(publicationId, imageUrl, shareUrl, MCDPGArticleAudioPlayerProvider)
            }
        },
    )

    /**
     * Nothing happens on registration. All wiring is done through provideKoinModules.
     */
    override fun onRegistered() {}
}
