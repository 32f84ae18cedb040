/*
 * Turns a TwitterContent into one timeline source and shows it in a ListView through an aj
 * adapter. The first usable field wins, checked in this order: screen name, positive collection
 * id, search query, then list slug with owner screen name. Each source is built by filling its a_2
 * builder and passing the builder's fields straight to the timeline constructor. With no usable
 * field the item is hidden and the list height set to 0. Otherwise the item is shown with a list
 * height of half the screen width. Spacing on every side is the same dimension value.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.tweetui.aj;
import com.twitter.sdk.android.tweetui.ak;
import com.twitter.sdk.android.tweetui.ao;
import com.twitter.sdk.android.tweetui.ap;
import com.twitter.sdk.android.tweetui.v;
import com.twitter.sdk.android.tweetui.x;

import mobi.zennotix.android.common.utils.DisplayUtils;
import mobi.zennotix.android.pellatix.adw.models.article.content.TwitterContent;
import mobi.zennotix.android.pellatix.adw.utils.DimensionUtils;

public class TwitterTimelineViewHolder extends ArticleViewHolder {

    @BindView(R.id.listview_twitter_timeline)
    ListView listView;

    public TwitterTimelineViewHolder(View view, ak style) {
        super(view, style);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final int getSpacingBefore(int position, int total) {
        return DimensionUtils.getDimensions(itemView.getContext()).spacing;
    }

    @Override
    public final int getSpacingAfter(int position, int total) {
        return DimensionUtils.getDimensions(itemView.getContext()).spacing;
    }

    @Override
    public final int getSpacingBetween(int position, int total) {
        return DimensionUtils.getDimensions(itemView.getContext()).spacing;
    }

    @Override
    public final void bind(Object item) {
        // An item of any other type throws ClassCastException.
        TwitterContent content = (TwitterContent) item;
        Context context = itemView.getContext();
        // Stays null when no branch below matches, which selects the hidden state at the end.
        x<p> timeline = null;
        if (!TextUtils.isEmpty(content.screenName)) { // User timeline
            // Only the screen-name field is set here; every other builder field keeps the value
            // the builder constructor gave it from getSession.
            ap.a_2 builder = new ap.a_2(getSession());
            builder.c = content.screenName;
            timeline = new ap(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f);
        } else if (content.collectionId > 0L) { // Collection timeline
            com.twitter.sdk.android.tweetui.e_2.a_2 builder = new com.twitter.sdk.android.tweetui.e_2.a_2(getSession());
            builder.b = content.collectionId;
            if (builder.b == null) {
                throw new IllegalStateException("collection id must not be null");
            }
            timeline = new com.twitter.sdk.android.tweetui.e_2(builder.a, builder.b, builder.c);
        } else if (!TextUtils.isEmpty(content.query)) { // Search timeline
            v.a_2 builder = new v.a_2(getSession());
            builder.b = content.query;
            if (builder.b == null) {
                throw new IllegalStateException("query must not be null");
            }
            timeline = new v(builder.a, builder.b, builder.d, builder.c, builder.e, builder.f);
        } else if (!TextUtils.isEmpty(content.slug) && !TextUtils.isEmpty(content.ownerScreenName)) { // List timeline
            ao.a_2 builder = new ao.a_2(getSession());
            String slug = content.slug;
            String ownerScreenName = content.ownerScreenName;
            builder.c = slug;
            builder.e = ownerScreenName;
            // Exactly one of list id and slug has to be set
            if ((builder.b == null) == (builder.c == null)) {
                throw new IllegalStateException("must specify either a list id or slug/owner pair");
            }
            if (builder.c != null && builder.d == null && builder.e == null) {
                throw new IllegalStateException("slug/owner pair must set owner via ownerId or ownerScreenName");
            }
            timeline = new ao(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g);
        }
        if (timeline != null) {
            aj.a_2 builder = new aj.a_2(context);
            builder.b = timeline;
            // Only the timeline is set on the builder; the other constructor arguments come from
            // the builder as created with context.
            aj adapter = new aj(builder.a, builder.b, builder.d, builder.c);
            listView.setAdapter(adapter);
            // Visibility is restored here because a recycled holder may have been hidden by an
            // earlier bind with no usable content.
            itemView.setVisibility(View.VISIBLE);
            int screenWidth = DisplayUtils.getScreenWidth(context);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The existing layout params object is changed in place. For example, a screen width
            // of 1080 px gives a list height of 540 px.
            params.height = (int) (screenWidth * 0.5f);
        } else {
            // No valid Twitter content
            itemView.setVisibility(View.GONE);
            // A zero height together with GONE keeps the empty item from taking any space.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = 0;
        }
    }
}
