package nl.garnolin.mcdpg.amalia.common.compose.koin

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The scope that the SDK's composables resolve their view models from. */
object AmaliaKoinScopeProvider {
    @OptIn(KoinInternalApi::class)
    fun get(): Scope = AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
}
