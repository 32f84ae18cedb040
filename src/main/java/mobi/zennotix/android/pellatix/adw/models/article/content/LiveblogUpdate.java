package mobi.zennotix.android.pellatix.adw.models.article.content;

import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;

/** A live-blog item; its time is in milliseconds. */
public class LiveblogUpdate extends ArticleComponent {
    public long time;
}
