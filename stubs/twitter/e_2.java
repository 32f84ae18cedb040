// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApi;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.core.models.Tweet;

/** A collection's timeline. */
public class e_2 implements x<p> {
    private final Long collectionId;
    private final Integer maxItems;

    public e_2(ak session, Long collectionId, Integer maxItems) {
        this.collectionId = collectionId;
        this.maxItems = maxItems;
    }

    @Override
    public void a(Callback<List<Tweet>> callback) {
        TwitterApi.get("timeline.json", new String[]{"collection_id", collectionId.toString(), "count", maxItems == null ? null : maxItems.toString()}, callback);
    }

    public static class a_2 {
        public ak a;
        public Long b;
        public Integer c;

        public a_2(ak session) {
            a = session;
        }
    }
}
