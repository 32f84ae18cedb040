/*
 * Supplies the AnalyticsClient built by ExternalModule's shared instance, and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import analytics.AnalyticsClient;

public abstract class AnalyticsModule implements dagger.internal.Factory {

    public static AnalyticsClient provideAnalytics() {
        return (AnalyticsClient) dagger.internal.Preconditions.checkNotNullFromProvides(ExternalModule.INSTANCE.provideAnalyticsClient());
    }
}
