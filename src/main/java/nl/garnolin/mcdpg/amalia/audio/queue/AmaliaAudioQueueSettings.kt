/*
 * Holds the audio-queue module's settings, which consist only of its feature registry. They are
 * built through a DSL builder whose constructor is internal, so outside code cannot create one
 * directly.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public class AmaliaAudioQueueSettings internal constructor(
    public val features: AmaliaModuleFeatureRegistry<AmaliaAudioQueueFeature>
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder internal constructor() {
        /**
         * Defaults to an empty registry, so settings built without a features block enable no
         * features, and auto-play stays off.
         */
        private var features = AmaliaModuleFeatureRegistry<AmaliaAudioQueueFeature>(emptySet())

        public fun build(): AmaliaAudioQueueSettings {
            return AmaliaAudioQueueSettings(
                features = features
            )
        }

        public fun features(
            featuresBuilder: AmaliaModuleFeatureRegistry.Builder<AmaliaAudioQueueFeature>.() -> Unit
        ) {
            // Each call replaces the registry instead of merging with it, so only the last
            // features block takes effect.
            features = AmaliaModuleFeatureRegistry.Builder<AmaliaAudioQueueFeature>()
                .apply(featuresBuilder).build()
        }
    }
}
