// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

/** The list adapter of a timeline: loads it, then shows one tweet view a row. */
public class aj extends BaseAdapter {
    private final Context context;
    private final List<Tweet> tweets = new ArrayList<>();

    public aj(Context context, x timeline, Integer styleResId, Integer actionStyleResId) {
        this.context = context;
        timeline.a(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                tweets.addAll(result.data);
                notifyDataSetChanged();
            }

            @Override
            public void failure(TwitterException exception) {
            }
        });
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tweets.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView instanceof an) {
            ((an) convertView).setTweet(getItem(position));
            return convertView;
        }
        return new n(context, getItem(position), null);
    }

    public static class a_2 {
        public Context a;
        public x b;
        public Integer c;
        public Integer d;

        public a_2(Context context) {
            a = context;
        }
    }
}
