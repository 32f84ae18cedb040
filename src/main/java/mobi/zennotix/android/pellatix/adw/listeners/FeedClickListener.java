/*
 * Told the id, type, url and title of a tapped feed item.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

public interface FeedClickListener {
    void onFeedItemClick(String id, String type, String url, String title);
}
