// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.core;

import java.util.List;

import com.twitter.sdk.android.core.models.Tweet;

/** The API client ({@code i()}) and its statuses service ({@code c()}). */
public class TwitterCore {
    public TwitterCore i() {
        return this;
    }

    public TwitterCore c() {
        return this;
    }

    /** Looks up the tweets of comma-separated ids. */
    public Call lookup(final String ids, Boolean includeEntities, Boolean trimUser, Boolean map) {
        return new Call() {
            @Override
            public void enqueue(Callback<List<Tweet>> callback) {
                TwitterApi.get("statuses/lookup.json", new String[]{"id", ids}, callback);
            }
        };
    }

    public interface Call {
        void enqueue(Callback<List<Tweet>> callback);
    }
}
