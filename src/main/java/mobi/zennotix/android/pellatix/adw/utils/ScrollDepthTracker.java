package mobi.zennotix.android.pellatix.adw.utils;

import mobi.zennotix.android.pellatix.adw.utils.tracking.Tracking;

/** Sends one event once the list has been read down to the given depth. */
public final class ScrollDepthTracker {
    private final String name;
    private final int depth;

    public ScrollDepthTracker(String name, int depth) {
        this.name = name;
        this.depth = depth;
    }

    public boolean track(int position) {
        if (position < depth) {
            return false;
        }
        Tracking.trackEvent(name, "scroll depth", Integer.toString(depth));
        return true;
    }
}
