/*
 * Holds the podcast destination's UI settings and the DSL that builds them. The module constructor
 * creates a Builder with the required colours and navigator. The host's block then sets the
 * optional fonts, toolbar text and images, and switches on features. Finally build() copies
 * everything into a settings object with read-only fields.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * Optional features a host can switch on through Builder.features; a feature counts as enabled
 * only if it was added to the registry.
 */
enum class AmaliaDestinationPodcastUiFeature { Bookmark, Favourites }

/** Where the destination sends the listener outside itself. */
fun interface AmaliaDestinationPodcastNavigator {
    fun openMyList()
}

class AmaliaDestinationPodcastUiSettings(
    val primaryColor: AmaliaModuleSettingsColor,
    val secondaryColor: AmaliaModuleSettingsColor,
    val navigator: AmaliaDestinationPodcastNavigator,
    val features: AmaliaModuleFeatureRegistry<AmaliaDestinationPodcastUiFeature>,
    val titleFont: AmaliaModuleSettingsFont?,
    val bodyFont: AmaliaModuleSettingsFont?,
    val toolbarText: String?,
    @DrawableRes val toolbarImage: Int?,
    @DrawableRes val premiumLabelInlineImage: Int?,
    @DrawableRes val premiumLabelListImage: Int?,
) : AmaliaModuleSettings {
    /**
     * Computed from the registry on each read, so it is true only when Bookmark was added in the
     * features block.
     */
    val isBookmarkingEnabled: Boolean get() = features.contains(AmaliaDestinationPodcastUiFeature.Bookmark)

    @AmaliaModuleDsl
    class Builder(
        private val primaryColor: AmaliaModuleSettingsColor,
        private val secondaryColor: AmaliaModuleSettingsColor,
        private val navigator: AmaliaDestinationPodcastNavigator,
    ) {
        // Collects the features block's calls and is turned into a registry only when build()
        // runs.
        private val features = AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>()
        var titleFont: AmaliaModuleSettingsFont? = null
        var bodyFont: AmaliaModuleSettingsFont? = null
        var toolbarText: String? = null
        var toolbarImage: Int? = null
        var premiumLabelInline: Int? = null
        var premiumLabelList: Int? = null

        fun features(block: AmaliaModuleFeatureRegistry.Builder<AmaliaDestinationPodcastUiFeature>.() -> Unit) {
            features.block()
        }

        fun build() = AmaliaDestinationPodcastUiSettings(
            primaryColor, secondaryColor, navigator, features.build(), titleFont, bodyFont, toolbarText,
            toolbarImage, premiumLabelInline, premiumLabelList,
        )
    }
}
