// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApi;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.core.models.Tweet;

/** A list's timeline (by slug and owner). */
public class ao implements x<p> {
    private final String slug;
    private final String ownerScreenName;

    public ao(ak session, Long listId, String slug, Long ownerId, String ownerScreenName, Integer maxItems, Boolean includeRetweets) {
        this.slug = slug;
        this.ownerScreenName = ownerScreenName;
    }

    @Override
    public void a(Callback<List<Tweet>> callback) {
        TwitterApi.get("timeline.json", new String[]{"slug", slug, "owner_screen_name", ownerScreenName}, callback);
    }

    public static class a_2 {
        public ak a;
        public Long b;
        public String c;
        public Long d;
        public String e;
        public Integer f;
        public Boolean g;

        public a_2(ak session) {
            a = session;
        }
    }
}
