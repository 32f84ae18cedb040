// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApi;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.core.models.Tweet;

/** A user's timeline (by screen name). */
public class ap implements x<p> {
    private final String screenName;
    private final Integer maxItems;

    public ap(ak session, Long userId, String screenName, Integer maxItems, Boolean includeReplies, Boolean includeRetweets) {
        this.screenName = screenName;
        this.maxItems = maxItems;
    }

    @Override
    public void a(Callback<List<Tweet>> callback) {
        TwitterApi.get("timeline.json", new String[]{"screen_name", screenName, "count", maxItems == null ? null : maxItems.toString()}, callback);
    }

    public static class a_2 {
        public ak a;
        public Long b;
        public String c;
        public Integer d;
        public Boolean e;
        public Boolean f;

        public a_2(ak session) {
            a = session;
        }
    }
}
