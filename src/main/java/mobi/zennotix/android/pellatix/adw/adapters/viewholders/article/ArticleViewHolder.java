package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.view.View;

import com.twitter.sdk.android.tweetui.ak;

import mobi.zennotix.android.pellatix.adw.adapters.viewholders.GenericViewHolder;

/** A row drawn with the tweet style (and session) of the article screen. */
public abstract class ArticleViewHolder<T> extends GenericViewHolder<T> {
    protected final ak style;

    public ArticleViewHolder(View itemView, ak style) {
        super(itemView);
        this.style = style;
    }

    protected ak getSession() {
        return style;
    }
}
