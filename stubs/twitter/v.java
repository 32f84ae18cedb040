// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApi;
import com.twitter.sdk.android.core.a.p;
import com.twitter.sdk.android.core.models.Tweet;

/** A search's timeline. */
public class v implements x<p> {
    private final String query;
    private final String languageCode;

    public v(ak session, String query, String languageCode, String resultType, Integer maxItems, String untilDate) {
        this.query = query;
        this.languageCode = languageCode;
    }

    @Override
    public void a(Callback<List<Tweet>> callback) {
        TwitterApi.get("timeline.json", new String[]{"q", query, "lang", languageCode}, callback);
    }

    public static class a_2 {
        public ak a;
        public String b;
        public String c;
        public String d;
        public Integer e;
        public String f;

        public a_2(ak session) {
            a = session;
        }
    }
}
