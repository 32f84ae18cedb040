// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

/** A lookup callback that logs a failure before handing it on. */
public class am$1 extends Callback<List<Tweet>> {
    private final Callback<List<Tweet>> callback;
    private final c.a.a.a.c_2 logger;

    public am$1(Callback<List<Tweet>> callback, c.a.a.a.c_2 logger, Callback<List<Tweet>> unused) {
        this.callback = callback;
        this.logger = logger;
    }

    @Override
    public void success(Result<List<Tweet>> result) {
        callback.success(result);
    }

    @Override
    public void failure(TwitterException exception) {
        logger.a("TweetUi", "Failed to look up tweets: " + exception.getMessage());
        callback.failure(exception);
    }
}
