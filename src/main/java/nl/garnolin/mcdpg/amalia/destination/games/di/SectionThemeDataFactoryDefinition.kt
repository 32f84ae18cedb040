/*
 * Builds a SectionThemeData.Factory from color and font family factories that Koin looks up in the
 * resolving scope by their declared parameter types.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SectionThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SectionThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SectionThemeData.Factory =
        SectionThemeData.Factory(
            colorFactory = scope.get(),
            fontFamilyFactory = scope.get()
        )
}
