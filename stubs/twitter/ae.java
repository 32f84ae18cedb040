// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import java.util.ArrayList;
import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

/** The tweet repository: {@code a} is the API client; {@code a_2} answers looked-up tweets in the order of the ids. */
public class ae {
    public final TwitterCore a = new TwitterCore();

    public class a_2 extends Callback<List<Tweet>> {
        private final List<Long> ids;
        private final Callback<List<Tweet>> callback;

        public a_2(List<Long> ids, Callback<List<Tweet>> callback) {
            this.ids = ids;
            this.callback = callback;
        }

        @Override
        public void success(Result<List<Tweet>> result) {
            List<Tweet> ordered = new ArrayList<>();
            for (Long id : ids) {
                for (Tweet tweet : result.data) {
                    if (tweet.id == id) {
                        ordered.add(tweet);
                    }
                }
            }
            callback.success(new Result<>(ordered));
        }

        @Override
        public void failure(TwitterException exception) {
            callback.failure(exception);
        }
    }
}
