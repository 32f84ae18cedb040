/*
 * Shows one item of type p inside a FrameLayout. The first non-null bind creates an n using the
 * style passed to the constructor and adds it to the frame; later binds only hand the new value to
 * it through setTweet. Spacing between items is always the dimension spacing, while spacing before
 * and after applies only past position 1.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.tweetui.ak;
import com.twitter.sdk.android.tweetui.an;
import com.twitter.sdk.android.tweetui.n;

import mobi.zennotix.android.pellatix.adw.utils.DimensionUtils;

public class TweetViewHolder extends ArticleViewHolder<p> {
    @BindView(R.id.framelayout_tweet)
    FrameLayout frameLayout;

    /**
     * Created lazily and kept for the holder's lifetime, so this class adds at most one child to
     * frameLayout.
     */
    private an tweetView;


    public TweetViewHolder(View itemView, ak style) {
        super(itemView, style);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(@Nullable p tweet) {
        // A null argument changes nothing, so whatever was shown before stays visible.
        if (tweet != null) {
            if (tweetView == null) {
                tweetView = new n(frameLayout.getContext(), tweet, style);
                frameLayout.addView(tweetView);
            } else {
                tweetView.setTweet(tweet);
            }
        }
    }

    @Override
    public final int getSpacingBefore(int position, int total) {
        // Positions 0 and 1 get no leading or trailing space; position 2 and later get the shared
        // spacing dimension.
        return position > 1 ? DimensionUtils.getDimensions(itemView.getContext()).spacing : 0;
    }

    @Override
    public final int getSpacingAfter(int position, int total) {
        return position > 1 ? DimensionUtils.getDimensions(itemView.getContext()).spacing : 0;
    }

    @Override
    public final int getSpacingBetween(int position, int total) {
        return DimensionUtils.getDimensions(itemView.getContext()).spacing;
    }
}
