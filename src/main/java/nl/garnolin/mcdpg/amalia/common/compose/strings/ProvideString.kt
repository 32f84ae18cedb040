package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** The SDK's texts for the composables below; without a provider, the SDK's own. */
val LocalStringProvider = staticCompositionLocalOf {
    AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
}

@Composable
fun provideString(key: StringKey): String = LocalStringProvider.current.getString(key)
