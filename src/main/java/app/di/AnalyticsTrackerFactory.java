/*
 * Builds a new AnalyticsTracker for the given environment on each call; nothing is cached.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import com.pritefen.mcdpg.EnvironmentHolder;

public final class AnalyticsTrackerFactory {

    public static AnalyticsTracker provide(EnvironmentHolder.Environment environment) {
        return new AnalyticsTracker(environment);
    }
}
