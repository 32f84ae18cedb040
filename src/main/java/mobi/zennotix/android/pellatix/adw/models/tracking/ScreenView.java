/*
 * An immutable record of a shown screen, made from a Builder whose fields are set directly. It
 * keeps only the article's id, so a null article gives a null id. toString gives the type,
 * followed by a space and the id when there is one, which is the form PageTracker logs.
 */
package mobi.zennotix.android.pellatix.adw.models.tracking;

import mobi.zennotix.android.pellatix.adw.enums.tracking.ScreenType;
import mobi.zennotix.android.pellatix.adw.models.article.Article;

public class ScreenView {
    public final ScreenType screenType;
    public final String articleId;

    private ScreenView(Builder builder) {
        screenType = builder.screenType;
        articleId = builder.article != null ? builder.article.id : null;
    }

    @Override
    public String toString() {
        return screenType + (articleId != null ? " " + articleId : "");
    }

    public static class Builder {
        public Article article;
        public ScreenType screenType;

        public ScreenView build() {
            return new ScreenView(this);
        }
    }
}
