package mobi.zennotix.android.pellatix.adw.utils.tracking;

/** The article part's tracking under another name. */
public class EventTracker extends Tracking {
}
