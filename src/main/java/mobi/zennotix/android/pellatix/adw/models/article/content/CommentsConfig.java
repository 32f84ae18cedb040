/*
 * Comment settings of an article: stream, site, count and enabled flag.
 */
package mobi.zennotix.android.pellatix.adw.models.article.content;

public class CommentsConfig {
    public String streamId;
    public String siteId;
    public int count;
    public boolean enabled;
}
