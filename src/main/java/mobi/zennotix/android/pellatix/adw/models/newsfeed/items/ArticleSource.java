/*
 * Supplies the id of an article to open; ArticleNavigator asks for it when opening a single
 * article. IdArticleSource returns the id it was constructed with.
 */
package mobi.zennotix.android.pellatix.adw.models.newsfeed.items;

/** Where the article to open comes from. */
public abstract class ArticleSource {
    public abstract String getArticleId();

    public static class IdArticleSource extends ArticleSource {
        private final String id;

        public IdArticleSource(String id) {
            this.id = id;
        }

        @Override
        public String getArticleId() {
            return id;
        }
    }
}
