/*
 * Carries the video data module's page size and a callback that reports whether the user is logged
 * in. Both are built through the DSL builder below, which falls back to its defaults for any value
 * the caller leaves unset.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Amalia Destination Video Data Settings
 *
 * Data module settings.
 */
public data class AmaliaDestinationVideoDataSettings(
    internal val pageSize: Int,
    internal val isUserLoggedIn: () -> Boolean,
) : AmaliaModuleSettings {
    public companion object {
        private const val DEFAULT_PAGE_SIZE = 15
    }

    /**
     * Builder for [AmaliaDestinationVideoDataSettings].
     */
    @AmaliaModuleDsl
    public class Builder {
        public var pageSize: Int = DEFAULT_PAGE_SIZE
        /**
         * Unless replaced, this check reports every user as logged out.
         */
        public var isUserLoggedIn: () -> Boolean = { false }
        public fun build(): AmaliaDestinationVideoDataSettings = AmaliaDestinationVideoDataSettings(
            pageSize = pageSize,
            isUserLoggedIn = isUserLoggedIn,
        )
    }
}
