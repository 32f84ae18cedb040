/*
 * Holds the games data module's settings as an immutable data class with internal fields. A
 * mutable DSL Builder with public vars collects the values, and build copies each var into the
 * matching field. The defaults are a 28-day progress state cache age, with every flag false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import kotlin.time.Duration.Companion.days

public data class AmaliaDestinationGamesDataSettings(
    internal val progressStateCacheAgeInMillis: Long,
    internal val isFeedbackRequestEnabled: Boolean,
    internal val isPushNotificationSubscriptionEnabled: Boolean,
    internal val isDynamicTouchPointsPreloaded: Boolean,
    internal val debugForceGameDetailsPushNotificationSubscription: Boolean,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Defaults to DEFAULT_PROGRESS_STATE_CACHE_AGE, which is 28 days in milliseconds.
         */
        public var progressStateCacheAgeInMillis: Long = DEFAULT_PROGRESS_STATE_CACHE_AGE

        /**
         * Feature flag to enable the feedback request.
         */
        public var feedbackRequestEnabled: Boolean = false

        /**
         * Feature flag to enable the push notification subscription.
         */
        public var pushNotificationSubscriptionEnabled: Boolean = false

        public var dynamicTouchPointsPreloaded: Boolean = false

        /**
         * Stored as given; the builder does not check it against
         * pushNotificationSubscriptionEnabled.
         */
        public var debugForceGameDetailsPushNotificationSubscription: Boolean = false

        /**
         * Each call snapshots the builder's current values, so later changes to the vars do not
         * affect a settings object that is already built.
         */
        public fun build(): AmaliaDestinationGamesDataSettings = AmaliaDestinationGamesDataSettings(
            progressStateCacheAgeInMillis = progressStateCacheAgeInMillis,
            isFeedbackRequestEnabled = feedbackRequestEnabled,
            isPushNotificationSubscriptionEnabled = pushNotificationSubscriptionEnabled,
            isDynamicTouchPointsPreloaded = dynamicTouchPointsPreloaded,
            debugForceGameDetailsPushNotificationSubscription = debugForceGameDetailsPushNotificationSubscription,
        )
    }

    public companion object {
        /**
         * 4.days * 7 gives 28 days, so the value is 28 × 86,400,000 = 2,419,200,000 ms, which is
         * more than Int can hold and so needs a Long.
         */
        @Suppress("MagicNumber")
        public val DEFAULT_PROGRESS_STATE_CACHE_AGE: Long =
            (4.days * 7).inWholeMilliseconds
    }
}
