/*
 * Registers the domain converters as Koin factories, so every injection builds a new converter.
 * factoryOf calls each constructor and fills every parameter with get(). This lets one converter
 * depend on another registered here or in any other loaded module.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module responsible for declaring dependencies to domain converters.
 */
internal val domainModule =
    module {
        // Converters
        factoryOf(::ImageConverter)

        // Every converter below follows the same pattern: a factory with constructor injection, so
        // none of them keeps state between injections.
        factoryOf(::GamePublicationGoneExceptionConverter)

        factoryOf(::GameBundleConverter)

        factoryOf(::GameShortBundleConverter)

        factoryOf(::GameShortBundlesConverter)

        factoryOf(::GameListItemConverter)

        factoryOf(::GameStatusDataConverter)

        // Declaration order has no effect, since Koin runs each get() only when the factory is
        // invoked.
        factoryOf(::GamePublicationResultConverter)
    }
