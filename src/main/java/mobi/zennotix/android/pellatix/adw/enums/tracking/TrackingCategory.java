package mobi.zennotix.android.pellatix.adw.enums.tracking;

/** The feed an article was opened from. */
public enum TrackingCategory {
    HOME, NIEUW, REGIO, SPORT, SHOW, NOTIFICATIE, WEBLINK, SEARCH, RELATED
}
