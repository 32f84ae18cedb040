// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import android.content.Context;

/** The tweet style and session of a screen. */
public class ak {
    public final Context context;

    public ak(Context context) {
        this.context = context;
    }
}
