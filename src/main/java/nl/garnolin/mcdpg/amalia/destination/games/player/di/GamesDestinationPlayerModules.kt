/*
 * Declares two Koin modules that tell the dependency container how to build the games player's
 * data-layer and view-layer objects. Every definition is a factory, so each injection creates a
 * new instance and none of these objects is shared between consumers. The factoryOf entries build
 * a class from its constructor reference and fill every parameter from the graph. The factory
 * lambdas call get() once per constructor argument. Each get() is resolved by its expected type
 * when an instance is requested, not when the module loads. Koin throws at that point if no
 * definition for that type is registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import android.content.Context

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The DI module for the data layer.
 */
internal val dataModule = module {
    // Data
    // GameDeviceIdProvider
    factoryOf(::GameDeviceIdProvider)
    // AmaliaGameConfigFactory
    factoryOf(::AmaliaGameConfigFactory)
    // Converter
    // GameStatusDataConverter
    factoryOf(::GameStatusDataConverter)
    // PublicationResultConverter
    factoryOf(::GamePublicationResultConverter)
    // PublicationProgressConverter
    factoryOf(::GamePublicationProgressConverter)
    // GameConfigLogConverter
    factoryOf(::GameConfigLogConverter)
    // ScreenStuckPayloadConverter
    factoryOf(::ScreenStuckPayloadConverter)
    // GamesDestinationPlayerExceptionFactory
    factory { GamesDestinationPlayerExceptionFactory(get()) }

    // CurrentGameWebDebugData
    factory { CurrentGameWebDebugDataUsecase(get()) }

    // Usecase
    // ReportGamesDestinationPlayerExceptionUsecase
    factory { ReportGamesDestinationPlayerExceptionUsecase(get(), get()) }
    // ReportGamesDestinationPlayerLogEventUsecase
    factory { ReportGamesDestinationPlayerLogEventUsecase(get(), get()) }
    // ReportScreenStuckUsecase
    factory { ReportScreenStuckUsecase(get(), get()) }
}

/**
 * The DI module for the view layer.
 */
internal val viewModule = module {
    // GameDestinationPlayerThemeProvider
    factory {
        // The explicit type arguments pin which definitions are resolved, and they are passed in
        // constructor order. Because this is a factory, themeData is read from the settings object
        // each time a provider is built. So each provider uses the theme held by whichever
        // settings instance Koin supplies at that moment.
        GameDestinationPlayerThemeProvider(
            get<Context>(),
            get<AmaliaDestinationGamesPlayerSettings>().themeData,
            get<FontFamilyFactory>()
        )
    }
}
