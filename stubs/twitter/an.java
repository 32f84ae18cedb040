// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.a.p;

/** A tweet view: the author above the text. */
public abstract class an extends LinearLayout {
    private final TextView author;
    private final TextView text;

    protected an(Context context, p tweet) {
        super(context);
        setOrientation(VERTICAL);
        author = new TextView(context);
        text = new TextView(context);
        addView(author);
        addView(text);
        setTweet(tweet);
    }

    public void setTweet(p tweet) {
        author.setText(tweet.authorName + " @" + tweet.screenName);
        text.setText(tweet.text);
    }
}
