package mobi.zennotix.android.pellatix.adw.interfaces;

/** Told which page and which article of the pager is shown. */
public interface ArticlePositionListener {
    void onArticlePositionChanged(int pageSelected, int articleSelected);
}
