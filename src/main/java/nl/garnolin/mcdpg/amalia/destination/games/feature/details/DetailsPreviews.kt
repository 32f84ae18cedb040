/*
 * Combines two @Preview annotations into one, so a composable marked with it is drawn in the light
 * and the night-mode configuration of the "theme" group. Also holds fixed game information and
 * variant models for the details page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

/** Previews in light and dark. */
@Preview(name = "light", group = "theme")
@Preview(name = "dark", group = "theme", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews

internal object GameInformationModels {
    val model = GameInformation(title = "Woordzoeker", introduction = "Vind alle woorden in het raster.")
}

/**
 * Builds every publication through one helper, so each gets the title "Puzzel " plus its id, the
 * subtitle "Vandaag" and a null fourth argument.
 */
internal object GameVariantModels {
    private fun publication(id: String, state: GamePublicationItem.PlayerState) =
        GamePublicationItem(id, "Puzzel $id", "Vandaag", null, state)

    /**
     * Two variants: the first has two publications, one idle and one started, and the second has
     * one stateless publication, so both stateful and stateless player states appear.
     */
    val models = persistentListOf(
        GameVariant("Makkelijk", persistentListOf(publication("1", GamePublicationItem.PlayerState.Stateful.Idle), publication("2", GamePublicationItem.PlayerState.Stateful.Started))),
        GameVariant("Moeilijk", persistentListOf(publication("3", GamePublicationItem.PlayerState.Stateless))),
    )

    /**
     * A single variant with one idle publication, which covers a variant with no publication
     * beyond the first.
     */
    val modelsSinglePublication = persistentListOf(GameVariant("Makkelijk", persistentListOf(publication("1", GamePublicationItem.PlayerState.Stateful.Idle))))
}
