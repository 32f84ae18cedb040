package mobi.zennotix.android.pellatix.adw.models.article;

import mobi.zennotix.android.pellatix.adw.enums.ArticleComponentType;

/** One row of an article: its type, and the text of a text, spacer or live-blog row, or the id of a tweet row. */
public class ArticleComponent {
    public ArticleComponentType type;
    public String text;
    public long tweetId;

    public ArticleComponentType getType() {
        return type;
    }
}
