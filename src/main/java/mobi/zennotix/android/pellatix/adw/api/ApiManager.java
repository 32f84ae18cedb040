/*
 * Fetches and sends article data over HTTP and turns the JSON into model objects. Each request
 * method builds its URL from the base plus a path and query, then hands it to get(), which wraps
 * one blocking OkHttp call in a lazy Observable. Article components are parsed by their "type"
 * field into the matching model class. One instance is shared through getInstance, and service
 * groups the polled routes.
 */
package mobi.zennotix.android.pellatix.adw.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import f.c_2;
import mobi.zennotix.android.common.rx.util.RxUtils;
import mobi.zennotix.android.pellatix.adw.enums.ArticleComponentType;
import mobi.zennotix.android.pellatix.adw.models.article.Article;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleUpdate;
import mobi.zennotix.android.pellatix.adw.models.article.content.LiveblogUpdate;
import mobi.zennotix.android.pellatix.adw.models.article.content.TableContent;
import mobi.zennotix.android.pellatix.adw.models.article.content.TwitterContent;
import mobi.zennotix.android.pellatix.adw.models.article.content.VideoContent;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.sports.Teaser;
import mobi.zennotix.android.pellatix.adw.models.poll.Poll;
import mobi.zennotix.android.pellatix.adw.models.web.WebContent;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * The newspaper's mobile API: articles, their live-blog state, match summaries and poll votes. Its base URL is
 * the system property {@link #BASE_URL_SETTING}, else the newspaper's own.
 */
public final class ApiManager {
    public static final String BASE_URL_SETTING = "adw.api.baseUrl";
    private static final String BASE_URL = "https://mobileapi.newspaper.example/mobile/";
    /**
     * Created lazily under the class lock in getInstance, then kept for the life of the process.
     */
    private static ApiManager instance;
    private static final Gson PLAIN_GSON = new Gson();

    /**
     * One client serves every call, so connections can be reused across requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(ArticleComponent.class, new JsonDeserializer<ArticleComponent>() {
        @Override
        public ArticleComponent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // valueOf needs an exact name: a missing type field or an unknown name throws, and the
            // whole response fails to parse.
            ArticleComponentType type = ArticleComponentType.valueOf(json.getAsJsonObject().get("type").getAsString());
            // A plain Gson reads each kind's fields: the context would hand the base kind back to this adapter.
            return PLAIN_GSON.fromJson(json, componentClass(type));
        }
    }).create();
    public final Service service = new Service();

    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Kinds without a case here (SPACER, TEXT, TWEET) are read as the base ArticleComponent.
     */
    private static Class<? extends ArticleComponent> componentClass(ArticleComponentType type) {
        switch (type) {
            case TABLE:
                return TableContent.class;
            case TWITTER_TIMELINE:
                return TwitterContent.class;
            case VIDEO:
                return VideoContent.class;
            case WEB:
                return WebContent.class;
            case LIVEBLOG_UPDATE:
                return LiveblogUpdate.class;
            case POLL:
                return Poll.class;
            default:
                return ArticleComponent.class;
        }
    }

    public c_2<Article> getArticle(Context context, String articleId, boolean fromPushNotification, int retry) {
        return get(Article.class, url("article/" + articleId).addQueryParameter("push", Boolean.toString(fromPushNotification)).build(), null);
    }

    public c_2<Poll> votePoll(Context context, Poll poll) {
        // Sends {"vote":"up"} only when poll.vote is TRUE; both FALSE and null send "down".
        String body = gson.toJson(java.util.Collections.singletonMap("vote", Boolean.TRUE.equals(poll.vote) ? "up" : "down"));
        // The non-null body makes get() send a POST.
        return c_2.from(get(Poll.class, url("poll/" + poll.id + "/vote").build(), body).compose(new RxUtils.DefaultTransformer<Poll>()));
    }

    private HttpUrl.Builder url(String path) {
        // The system property is read on each call, so setting it changes the base of the next
        // request. HttpUrl.get throws if the base is not a valid URL.
        String base = System.getProperty(BASE_URL_SETTING, BASE_URL);
        return HttpUrl.get(base).newBuilder().addPathSegments(path);
    }

    private <T> c_2<T> get(final Class<T> type, final HttpUrl url, final String postBody) {
        // Nothing is sent until subscription, and the call then blocks whichever thread
        // subscribes.
        return c_2.from(Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                Request.Builder request = new Request.Builder().url(url);
                if (postBody != null) {
                    // A body turns the request into a JSON POST; without one it is a GET.
                    request.post(RequestBody.create(postBody, MediaType.get("application/json")));
                }
                // try-with-resources closes the response after parsing, even when parsing throws.
                try (Response response = client.newCall(request.build()).execute()) {
                    // Non-2xx codes become an IOException, which the Observable delivers as an
                    // error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // Parsing uses the custom gson, so any ArticleComponent inside the response is
                    // routed by its type.
                    return gson.fromJson(response.body().charStream(), type);
                }
            }
        }));
    }

    /** The polled routes. */
    public final class Service {
        public c_2<ArticleUpdate> articleState(String articleId, long since) {
            return get(ArticleUpdate.class, url("article/" + articleId + "/state").addQueryParameter("since", Long.toString(since)).build(), null);
        }

        public c_2<Teaser> matchSummary(String matchId) {
            return get(Teaser.class, url("match/" + matchId + "/summary").build(), null);
        }

        /**
         * Same path as the overload above, with since added as a decimal query value.
         */
        public c_2<Teaser> matchSummary(String matchId, long since) {
            return get(Teaser.class, url("match/" + matchId + "/summary").addQueryParameter("since", Long.toString(since)).build(), null);
        }
    }
}
