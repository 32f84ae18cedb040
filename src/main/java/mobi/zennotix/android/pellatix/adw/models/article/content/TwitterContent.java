package mobi.zennotix.android.pellatix.adw.models.article.content;

import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;

/** A timeline: a user's, a collection, a search or a list (slug and owner). */
public class TwitterContent extends ArticleComponent {
    public String screenName;
    public long collectionId;
    public String query;
    public String slug;
    public String ownerScreenName;
}
