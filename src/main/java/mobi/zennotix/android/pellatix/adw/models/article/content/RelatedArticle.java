/*
 * Id and title of a related article; ArticleNavigator opens them by id.
 */
package mobi.zennotix.android.pellatix.adw.models.article.content;

public class RelatedArticle {
    public String id;
    public String title;
}
