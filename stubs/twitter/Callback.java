// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
