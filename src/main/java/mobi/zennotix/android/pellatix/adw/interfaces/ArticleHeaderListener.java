package mobi.zennotix.android.pellatix.adw.interfaces;

/** The host's toolbar, which fades in as the article's header collapses. */
public interface ArticleHeaderListener extends mobi.zennotix.android.pellatix.adw.listeners.ArticleHeaderListener {
    void setToolbarAlpha(float alpha);

    void refresh();

    @Override
    default void onHeaderAlphaChanged(float alpha) {
        setToolbarAlpha(alpha);
    }
}
