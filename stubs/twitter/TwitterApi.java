// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.twitter.sdk.android.core.models.Tweet;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/** Requests a list of tweets off the main thread and answers on it. */
public final class TwitterApi {
    public static final String BASE_URL_SETTING = "twitter.api.baseUrl";
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(final String path, final String[] query, final Callback<List<Tweet>> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUrl.Builder url = HttpUrl.get(System.getProperty(BASE_URL_SETTING, "https://api.twitter.com/1.1/")).newBuilder().addPathSegments(path);
                for (int i = 0; i < query.length; i += 2) {
                    if (query[i + 1] != null) {
                        url.addQueryParameter(query[i], query[i + 1]);
                    }
                }
                try (Response response = client.newCall(new okhttp3.Request.Builder().url(url.build()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    final List<Tweet> tweets = new Gson().fromJson(response.body().charStream(), new TypeToken<List<Tweet>>() { }.getType());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(new Result<>(tweets));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.failure(new TwitterException(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
