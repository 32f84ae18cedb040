// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

/** TweetUi: {@code e()} is the instance, {@code d} its tweet repository. */
public class al {
    private static final al INSTANCE = new al();
    public final ae d = new ae();

    public static al e() {
        return INSTANCE;
    }
}
