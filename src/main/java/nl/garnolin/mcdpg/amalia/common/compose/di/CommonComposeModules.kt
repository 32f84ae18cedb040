/*
 * Declares Koin singletons for the shared compose code: a string provider built for the SDK
 * settings' format locale, and hardware info built from one resolved dependency.
 */
package nl.garnolin.mcdpg.amalia.common.compose.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.dsl.module

val commonComposeModules = listOf(
    module {
        single { StringProviderFactory().createFromLocale(get<AmaliaSdkSettings>().formatLocale) }
        single { HardwareInfo(get()) }
    }
)
