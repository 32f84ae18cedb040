/*
 * Creates a DynamicBundleThemeData.Factory in the Scope-plus-ParametersHolder shape of a Koin
 * definition, so an instance can be passed to a module declaration in place of a lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicBundleThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, DynamicBundleThemeData.Factory> {
    /**
     * Each scope.get() resolves by the inferred parameter type and throws if nothing matching is
     * registered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DynamicBundleThemeData.Factory =
        DynamicBundleThemeData.Factory(
            fontFamilyFactory = scope.get(),
            colorFactory = scope.get()
        )
}
