/*
 * Receives the article header's alpha each time it changes.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

public interface ArticleHeaderListener {
    void onHeaderAlphaChanged(float alpha);
}
