/*
 * Holds the podcast destination's episode page size, set through a DSL builder.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaDestinationPodcastDataSettings(val podcastEpisodePageSize: Int) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        /**
         * The default of 20 applies when the builder leaves the value unset. GetDetailItemsUseCase
         * uses it as both the page size and the initial load size.
         */
        var podcastEpisodePageSize: Int = 20

        fun build() = AmaliaDestinationPodcastDataSettings(podcastEpisodePageSize)
    }
}
