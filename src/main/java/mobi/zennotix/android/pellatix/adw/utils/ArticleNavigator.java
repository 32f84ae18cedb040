/*
 * Builds the intent for ArticleActivity from a Builder and starts it; with and from both return a
 * fresh Builder on the context. start() takes one of two paths. When articles is set, it passes
 * every article's id in list order together with the selected position. Otherwise it passes the
 * single id taken from the source. feed and region are passed on either path.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.content.Context;

import java.util.List;

import mobi.zennotix.android.pellatix.adw.activities.ArticleActivity;
import mobi.zennotix.android.pellatix.adw.enums.tracking.TrackingCategory;
import mobi.zennotix.android.pellatix.adw.models.article.content.RelatedArticle;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.ArticleSource;

/** Opens an article (from its source) or a list of articles at a position in ArticleActivity. */
public final class ArticleNavigator {
    /**
     * Holds the builder itself, so a change made to the builder after build() changes what start()
     * sends.
     */
    private final Builder builder;

    private ArticleNavigator(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder from(Context context) {
        return new Builder(context);
    }

    public void start() {
        ArticleActivity.IntentBuilder intent = ArticleActivity.newIntentBuilder(builder.context);
        intent.feed = builder.feed;
        intent.region = builder.region;
        // The list path takes precedence, and a source that is also set is then ignored.
        if (builder.articles != null) {
            // For example, articles with ids a, b and c plus position 1 give articleIds [a, b, c]
            // and selectedArticlePosition 1.
            String[] ids = new String[builder.articles.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = builder.articles.get(i).id;
            }
            intent.articleIds = ids;
            intent.selectedArticlePosition = builder.position;
        } else {
            intent.articleId = builder.source.getArticleId();
        }
        builder.context.startActivity(intent.build());
    }

    public static final class Builder {
        private final Context context;
        private ArticleSource source;
        private TrackingCategory feed;
        private String region;
        private int position;
        /**
         * Has no builder method; it is set directly, and a non-null value switches start() to the
         * list path.
         */
        public List<RelatedArticle> articles;

        Builder(Context context) {
            this.context = context;
        }

        public Builder source(ArticleSource source) {
            this.source = source;
            return this;
        }

        public Builder feed(TrackingCategory feed) {
            this.feed = feed;
            return this;
        }

        /**
         * The same as feed(); both set one field, so the later call wins.
         */
        public Builder category(TrackingCategory category) {
            return feed(category);
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Read only on the list path, where it defaults to 0.
         */
        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public ArticleNavigator build() {
            return new ArticleNavigator(this);
        }
    }
}
