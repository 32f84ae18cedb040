package mobi.zennotix.android.pellatix.adw.models.article;

/** The live-blog state of an article since a time: whether it changed, and how many updates came. */
public class ArticleUpdate {
    public boolean hasUpdates;
    public int count;
}
