package mobi.zennotix.android.pellatix.adw.utils.analytics;

/** The article part's tracking under another name. */
public class AnalyticsTracker extends mobi.zennotix.android.pellatix.adw.utils.tracking.Tracking {
}
