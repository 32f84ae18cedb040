package app.di;

import analytics.AnalyticsClient;

public abstract class AnalyticsModule implements ue.d_2 {

    public static AnalyticsClient provideAnalytics() {
        // Takes no inputs; the AnalyticsClient comes from ExternalModule.INSTANCE.
        return (AnalyticsClient) ue.c_2.c(ExternalModule.INSTANCE.provideAnalyticsClient());
    }
}
