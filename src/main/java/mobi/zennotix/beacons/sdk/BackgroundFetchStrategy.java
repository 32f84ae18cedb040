package mobi.zennotix.beacons.sdk;

/**
 * How often the running service fetches the application's campaigns again while background fetch
 * is enabled, and a failed first fetch is tried again after it. Without background fetch they are
 * fetched once, when the service starts.
 */
public enum BackgroundFetchStrategy
{
    HOURLY(60L * 60 * 1000), DAILY(24L * 60 * 60 * 1000);

    final long intervalMillis;

    BackgroundFetchStrategy(long intervalMillis)
    {
        this.intervalMillis = intervalMillis;
    }
}
