package nl.garnolin.mcdpg.amalia.destination.video.ui

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationExternalRouter
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * Settings for the video destination UI.
 *
 * @property toolbarImage The toolbar image of the video destination.
 * @property feedbackIcon The feedback icon of the video destination.
 * @property liveIcon The live icon of the video destination.
 * @property premiumIcon The premium icon of the video destination.
 * @property titleFont The title font of the video destination.
 * @property bodyFont The body font of the video destination.
 * @property primaryBrandColor The primary brand color of the video destination.
 * @property secondaryBrandColor The secondary brand color of the video destination.
 * @property router The router of the video destination.
 * @property feedbackLauncher The feedback launcher of the video destination.
 * @property features The features of the video destination.
 */
public class AmaliaDestinationVideoUiSettings internal constructor(
    public val toolbarImage: Int?,
    public val feedbackIcon: Int,
    public val liveIcon: Int,
    public val premiumIcon: Int,
    public val titleFont: AmaliaModuleSettingsFont?,
    public val bodyFont: AmaliaModuleSettingsFont?,
    public val primaryBrandColor: AmaliaModuleSettingsColor?,
    public val secondaryBrandColor: AmaliaModuleSettingsColor?,
    public val router: MCDPGVideoDestinationExternalRouter?,
    public val feedbackLauncher: MCDPGVideoDestinationFeedbackLauncher?,
    public val features: AmaliaModuleFeatureRegistry<MCDPGVideoDestinationFeature>
) : AmaliaModuleSettings {

    /**
     * Builder for [AmaliaDestinationVideoUiSettings].
     */
    @AmaliaModuleDsl
    public class Builder {

        /**
         * The toolbar image.
         */
        public var toolbarImage: Int? = null

        /**
         * The feedback icon. (defaults to R.drawable.mcdpg_ic_feedback).
         */
        public var feedbackIcon: Int = R.drawable.mcdpg_ic_feedback

        /**
         * The live icon. (defaults to R.drawable.mcdpg_video_destination_live)
         */
        public var liveIcon: Int = R.drawable.mcdpg_video_destination_live

        /**
         * The premium icon. (defaults to R.drawable.mcdpg_video_destination_premium)
         */
        public var premiumIcon: Int = R.drawable.mcdpg_video_destination_premium

        /**
         * The title font.
         */
        public var titleFont: AmaliaModuleSettingsFont? = null

        /**
         * The body font.
         */
        public var bodyFont: AmaliaModuleSettingsFont? = null

        /**
         * The primary brand color.
         */
        public var primaryBrandColor: AmaliaModuleSettingsColor? = null

        /**
         * The secondary brand color.
         */
        public var secondaryBrandColor: AmaliaModuleSettingsColor? = null

        /**
         * The router.
         */
        public var router: MCDPGVideoDestinationExternalRouter? = null

        /**
         * The feedback launcher.
         */
        public var feedbackLauncher: MCDPGVideoDestinationFeedbackLauncher? = null

        /**
         * The features to enable or disable.
         */
        private var features: AmaliaModuleFeatureRegistry<MCDPGVideoDestinationFeature> =
            AmaliaModuleFeatureRegistry(
                emptySet()
            )

        /**
         * Configure the features to enable or disable.
         */
        public fun features(
            builder: AmaliaModuleFeatureRegistry.Builder<MCDPGVideoDestinationFeature>.() -> Unit
        ) {
            // Each call builds a fresh registry and replaces the previous one, so features from an
            // earlier call are not merged in. The block runs right away, during this call. If
            // features is never called, the registry stays built from an empty set.
            features = AmaliaModuleFeatureRegistry.Builder<MCDPGVideoDestinationFeature>().apply(builder).build()
        }

        /**
         * Reads the builder's current values once. Assigning builder properties afterwards does
         * not change an instance that is already built, because its properties are vals. Fonts,
         * colors, router and launcher left unset pass through as null. The three icons always
         * carry a drawable id, either the default or one that was assigned.
         */
        public fun build(): AmaliaDestinationVideoUiSettings = AmaliaDestinationVideoUiSettings(
            toolbarImage = toolbarImage,
            feedbackIcon = feedbackIcon,
            liveIcon = liveIcon,
            premiumIcon = premiumIcon,
            titleFont = titleFont,
            bodyFont = bodyFont,
            primaryBrandColor = primaryBrandColor,
            secondaryBrandColor = secondaryBrandColor,
            router = router,
            feedbackLauncher = feedbackLauncher,
            features = features
        )
    }
}
