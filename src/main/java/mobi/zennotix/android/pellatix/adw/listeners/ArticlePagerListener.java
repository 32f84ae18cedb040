/*
 * Reports how far the header of the page at a given position has progressed.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

public interface ArticlePagerListener {
    void onHeaderProgress(float progress, int position);
}
