/*
 * Shows one article in a RecyclerView and acts as the listener for everything the ArticleAdapter
 * renders. onCreate reads the article id, feed category, region and push flag from the arguments;
 * createRequest builds the request, and onDataLoaded binds the result, looks up embedded tweets,
 * asks for the comment count and scrolls either to the top or to the first liveblog update.
 * Scrolling drives a header alpha that is reported to the host activity and to a parent pager
 * fragment, and also drives a one-time scroll-depth impression. Resume, pause, view destruction
 * and pager visibility are passed to the adapter and the registered visibility listeners as states
 * 0, 1 and 2. The liveblog and match-summary streams are added to the subscriptions field, which
 * onPause unsubscribes and onResume rebuilds once it exists.
 */
package mobi.zennotix.android.pellatix.adw.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mecom.destentor.nl.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.ae;
import com.twitter.sdk.android.tweetui.ak;
import com.twitter.sdk.android.tweetui.al;
import com.twitter.sdk.android.tweetui.am$1;

import f.d.a.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.android.common.rx.subscribers.BaseSubscriber;
import mobi.zennotix.android.common.rx.util.RxUtils;
import mobi.zennotix.android.common.utils.LogUtils;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.adw.activities.ArticleActivity;
import mobi.zennotix.android.pellatix.adw.activities.AutoRefreshGalleryActivity;
import mobi.zennotix.android.pellatix.adw.activities.InAppWebViewActivity;
import mobi.zennotix.android.pellatix.adw.adapters.article.ArticleAdapter;
import mobi.zennotix.android.pellatix.adw.adapters.article.BaseArticleAdapter;
import mobi.zennotix.android.pellatix.adw.adapters.decoration.ArticleDividerDecoration;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.article.SpacerViewHolder;
import mobi.zennotix.android.pellatix.adw.api.ApiManager;
import mobi.zennotix.android.pellatix.adw.enums.ArticleComponentType;
import mobi.zennotix.android.pellatix.adw.enums.ShareCountType;
import mobi.zennotix.android.pellatix.adw.enums.State;
import mobi.zennotix.android.pellatix.adw.enums.tracking.ScreenType;
import mobi.zennotix.android.pellatix.adw.enums.tracking.TrackingCategory;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleActionListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleGalleryListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleHeaderListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticlePagerListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleShareListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleVisibilityListener;
import mobi.zennotix.android.pellatix.adw.listeners.ClipClickListener;
import mobi.zennotix.android.pellatix.adw.models.article.Article;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleUpdate;
import mobi.zennotix.android.pellatix.adw.models.article.ShareLink;
import mobi.zennotix.android.pellatix.adw.models.article.content.CommentsConfig;
import mobi.zennotix.android.pellatix.adw.models.article.content.DownloadContent;
import mobi.zennotix.android.pellatix.adw.models.article.content.LiveblogUpdate;
import mobi.zennotix.android.pellatix.adw.models.article.content.RelatedArticle;
import mobi.zennotix.android.pellatix.adw.models.article.content.VideoContent;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.ArticleSource;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.sports.Teaser;
import mobi.zennotix.android.pellatix.adw.models.poll.Poll;
import mobi.zennotix.android.pellatix.adw.models.tracking.ScreenView;
import mobi.zennotix.android.pellatix.adw.utils.AnimUtils;
import mobi.zennotix.android.pellatix.adw.utils.ArticleNavigator;
import mobi.zennotix.android.pellatix.adw.utils.DimensionUtils;
import mobi.zennotix.android.pellatix.adw.utils.ImageLoaderUtils;
import mobi.zennotix.android.pellatix.adw.utils.IntentUtils;
import mobi.zennotix.android.pellatix.adw.utils.PollUtils;
import mobi.zennotix.android.pellatix.adw.utils.ScrollDepthTracker;
import mobi.zennotix.android.pellatix.adw.utils.ShareUtils;
import mobi.zennotix.android.pellatix.adw.utils.tracking.EventTracker;
import mobi.zennotix.android.pellatix.adw.utils.tracking.PageTracker;
import mobi.zennotix.android.pellatix.adw.utils.tracking.Tracking;
import mobi.zennotix.android.pellatix.adw.views.behavior.OffsetSmoothScrollLinearLayoutManager;
import mobi.zennotix.pellatix.gmp.CommentsManager;
import mobi.zennotix.pellatix.gmp.listeners.CommentsListener;

/**
 * Fragment that displays a single article
 */
public class ArticleFragment extends BaseArticleFragment implements ArticleListener, ClipClickListener, ArticleShareListener, ArticleGalleryListener,
        ArticleActionListener, CommentsListener {

    /**
     * Added to the toolbar height in getExtraPadding.
     */
    @BindDimen(R.dimen.pull_to_refresh_extra_padding)
    int swipeRefreshExtraPadding;
    /**
     * Banner with the liveblog update count; liveblogObserver slides it in the first time updates
     * are reported, and tapping it fades it out and reloads.
     */
    @BindView(R.id.textview_num_liveblog_updates)
    TextView textViewNumUpdates;
    /**
     * Shown instead of the plural string when an update report has a count of zero.
     */
    @BindString(R.string.liveblog_no_updates)
    String noUpdatesText;

    /**
     * Created in onCreateView and set to null in onDestroyView, so callbacks that can arrive
     * without a view check it for null.
     */
    ArticleAdapter adapter;
    /**
     * Created lazily by trackVisibleItems once a tracked position is known.
     */
    private ScrollDepthTracker impressionTracker;
    /**
     * Holds the tracker's last result; once true, trackVisibleItems returns at once for the rest
     * of this instance's life.
     */
    private boolean impressionSent;
    /**
     * Guards trackArticleView so one screen view is sent per visible period;
     * setUserVisibleHint(false) clears it.
     */
    private boolean screenTracked;

    /**
     * Last loaded article; null until onDataLoaded has run, and several click handlers read it
     * without a null check.
     */
    private Article article;
    private String articleId;
    private String articleTitle;
    /**
     * Comes from an ArticleActivity host in onAttach and is handed to the adapter in onCreateView;
     * stays null under any other host.
     */
    private ak tweetSession;
    private String articleRegion;
    private boolean comesFromPushNotif;
    /**
     * Read from the "articleFeed" argument; picks the screen type in getScreenType, onVideoClicked
     * and onPhotoClicked.
     */
    private TrackingCategory trackingCategory;
    private ArticleHeaderListener headerListener;
    /**
     * The host activity when it implements ArticleActionListener; link and tag clicks are
     * forwarded to it and dropped while it is null.
     */
    private ArticleActionListener pagerListener;
    /**
     * Value from 0 to 1 reported to headerListener and the parent fragment; set to 1 when the
     * first row is a spacer or has scrolled away.
     */
    private float headerAlpha;
    /**
     * -1 until a video is clicked; onActivityResult measures play time from it.
     */
    private long videoStartTime = -1L;
    /**
     * Row index handed to the scroll-depth tracker; -1 while not computed or when there is no such
     * section.
     */
    private int trackedPosition = -1;
    /**
     * Toolbar height, computed lazily by the first method that needs it; -1 means not computed
     * yet.
     */
    private int referenceHeight = -1;
    /**
     * Set to the current time on each load and sent with every article state request, so update
     * counts are relative to the last load.
     */
    private long lastUpdateTime;
    /**
     * 0 until teaserObserver receives a teaser; while it is 0 the match summary request leaves out
     * the since argument.
     */
    private long lastMatchSummaryTime;
    /**
     * Set by tapping the update banner; the next full onDataLoaded scrolls to the first liveblog
     * update instead of the top and then clears it.
     */
    private boolean scrollToUpdates;
    /**
     * Set by onRefreshAgain; the next onDataLoaded only rebinds the article and skips header,
     * tweet, comment count and scroll work.
     */
    private boolean refreshPending = false;
    /**
     * Its offset field is set to the toolbar height before the smooth scroll to liveblog updates.
     */
    private OffsetSmoothScrollLinearLayoutManager layoutManager;

    /**
     * Created by ensureSubscriptions; onResume only resubscribes when it is non-null, so polling
     * restarts only after subscribeUpdates has run once.
     */
    private f.j.b_2 subscriptions;
    /**
     * The function passed in asks the API for the article state of articleId since lastUpdateTime,
     * reading both fields at call time; failures reaching the second callback are logged under
     * "Liveblog".
     */
    private final f.c_2<ArticleUpdate> liveblogUpdates = f_2.a(f.c_2.a(30L, TimeUnit.SECONDS)
            .a(new f.c.e_2() {
                @Override
                public Object call(Object o) {
                    ApiManager api = ApiManager.getInstance(getContext());
                    return api.service.articleState(articleId, lastUpdateTime).a(new RxUtils.DefaultTransformer());
                }
            })
            .a(new f.c.b_2() {
                @Override
                public void call(Object o) {
                    LogUtils.d("Liveblog", String.format("Failed to check for liveblog updates: %s", ((Throwable) o).getMessage()));
                }
            }))
            .a(f.d.a.j.a_2.a);
    /**
     * Same shape as liveblogUpdates with a 5-second argument, asking for the match summary of the
     * loaded article's matchId; it reads article at call time, so the article must be loaded by
     * then.
     */
    private final f.c_2<Teaser> matchSummaryTeaser = f_2.a(f.c_2.a(5L, TimeUnit.SECONDS)
            .a(new f.c.e_2() {
                @Override
                public Object call(Object o) {
                    ApiManager api = ApiManager.getInstance(getContext());
                    String matchId = article.matchId;
                    long since = lastMatchSummaryTime;
                    // Before any teaser has arrived the full summary is requested; afterwards only
                    // data since the last teaser's arrival time.
                    return since <= 0L
                            ? api.service.matchSummary(matchId).a(new RxUtils.DefaultTransformer())
                            : api.service.matchSummary(matchId, since).a(new RxUtils.DefaultTransformer());
                }
            })
            .a(new f.c.b_2() {
                @Override
                public void call(Object o) {
                    LogUtils.d("MatchSummary", String.format("Failed to update teaser: %s", ((Throwable) o).getMessage()));
                }
            }))
            .a(f.d.a.j.a_2.a);

    /**
     * Reports without hasUpdates reach the base subscriber and leave the banner alone.
     */
    private final f.d_2<? super ArticleUpdate> liveblogObserver = new BaseSubscriber() {
        @Override
        public void onNext(Object o) {
            ArticleUpdate articleUpdate = (ArticleUpdate) o;
            super.onNext(articleUpdate);
            if (articleUpdate.hasUpdates) {
                // Show the number of liveblog updates
                int count = articleUpdate.count;
                // Example: count 3 fills the quantity string for 3 with the number 3; count 0
                // shows noUpdatesText.
                String text = count == 0 ? noUpdatesText : String.format(getResources()
                        .getQuantityString(R.plurals.liveblog_num_updates, count), count);
                textViewNumUpdates.setText(text);
                // Animates only on first appearance; while the banner is already visible just its
                // text changes.
                if (textViewNumUpdates.getVisibility() != View.VISIBLE) {
                    View view = textViewNumUpdates;
                    float translationY = view.getTranslationY();
                    // Sets the translation so the banner's bottom edge sits at the parent's top,
                    // then animates back to the old translation while fading in from alpha 0.
                    view.setTranslationY(translationY - view.getY() - view.getHeight());
                    view.setAlpha(0.0F);
                    view.setVisibility(View.VISIBLE);
                    view.animate()
                            .alpha(1.0F)
                            .translationY(translationY)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimUtils.ShowListener())
                            .start();
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtils.d("Liveblog", String.format("Failed to check for liveblog updates: %s", throwable.getMessage()));
        }
    };
    /**
     * Records when the last teaser arrived so the next match summary request asks only for newer
     * data.
     */
    private final f.d_2<? super Teaser> teaserObserver = new BaseSubscriber() {
        @Override
        public void onNext(Object o) {
            lastMatchSummaryTime = System.currentTimeMillis();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtils.d("MatchSummary", String.format("Failed to update teaser: %s", throwable.getMessage()));
        }
    };
    /**
     * Subscribed to matchSummaryTeaser by subscribeTeasers, and only while the article has a live
     * match.
     */
    private List<f.d_2<? super Teaser>> teaserSubscribers;
    /**
     * A HashSet, so registering the same listener twice keeps one entry; cleared in onDestroyView
     * after state 2 is sent.
     */
    private Set<ArticleVisibilityListener> visibilityListeners;

    /**
     * Receives the loaded article and resets lastUpdateTime, then either rebinds only (after
     * onRefreshAgain) or runs the full path: header alpha, binding, tweet lookup, comment count
     * and scrolling.
     */
    @Override
    protected final void onDataLoaded(Object data) {
        // Handle article possibly without content
        article = (Article) data;
        // Falls back to the empty string when the article or its title is null.
        articleTitle = article != null && article.title != null ? article.title : "";
        lastUpdateTime = System.currentTimeMillis();

        // A pending refresh with no adapter, because the view is gone, runs the full path below
        // instead.
        if (refreshPending && adapter != null) {
            adapter.setArticle(article);
            refreshPending = false;
        } else {
            // Decide what happens to the top layout
            // we want a spacer element to always exist at the start for offset reasons
            // if this spacer doesn't exist, keep the top layout expanded. not the other way around
            if (article != null && article.components != null && article.components.size() > 0) {
                // Example: a first component of type SPACER gives alpha 1; any other type, or an
                // empty component list, gives 0.
                ArticleComponentType firstComponentType = article.components.get(0).getType();
                headerAlpha = firstComponentType == ArticleComponentType.SPACER ? 1 : 0;
            } else {
                headerAlpha = 0;
            }

            // Only the visible page drives the shared header, so pages loading in the background
            // leave it alone.
            if (headerListener != null && getUserVisibleHint()) {
                // Don't require recyclerview to layout again to collapse header
                headerListener.onHeaderAlphaChanged(headerAlpha);
            }

            notifyHeaderProgress();

            // Hand over new article
            article.region = articleRegion != null ? articleRegion : "";
            if (adapter != null) {
                adapter.setArticle(article);
            }

            // Tweets are looked up only when the article lists at least one id.
            List<Long> tweetIds = article.tweetIds;
            if (tweetIds != null && tweetIds.size() != 0) {
                // Failures are ignored, so the tweet rows simply stay without tweet data.
                final Callback<List<Tweet>> tweetCallback = new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        // Keyed by tweet id so the adapter can find each embedded tweet.
                        Map<Long, Tweet> tweets = new HashMap<>();
                        for (Tweet tweet : result.data) {
                            tweets.put(tweet.id, tweet);
                        }
                        onTweetsLoaded(tweets);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                    }
                };

                // Look up the embedded tweets through the Twitter SDK
                ae repository = al.e().d;
                am$1 loggingCallback = new am$1(tweetCallback, c.a.a.a.c_2.b(), tweetCallback);
                // The ids are joined with commas, e.g. [1, 2] becomes "1,2", and sent in a single
                // lookup whose callback is built around tweetCallback.
                String ids = TextUtils.join(",", tweetIds);
                repository.a.i().c().lookup(ids, null, null, null).enqueue(repository.new a_2(tweetIds, loggingCallback));
            }

            // Hands article.ads to onAdLoaded; loadAds then asks for the comment count when
            // comments are enabled.
            onAdLoaded(article.ads);
            loadAds();

            // Scroll to latest updates
            if (scrollToUpdates) {
                // The toolbar height becomes the layout manager's offset before the smooth scroll.
                if (referenceHeight == -1) {
                    referenceHeight = DimensionUtils.getToolbarHeight(getActivity());
                    layoutManager.offset = referenceHeight;
                }
                ArticleAdapter articleAdapter = adapter;
                // Scans for the first LiveblogUpdate component only while the adapter's cached
                // index is still -1, and stores the index it finds.
                if (articleAdapter.firstLiveblogPosition == -1) {
                    int size = articleAdapter.article.components.size();
                    for (int i = 0; i < size; i++) {
                        if (articleAdapter.article.components.get(i) instanceof LiveblogUpdate) {
                            articleAdapter.firstLiveblogPosition = i;
                            break;
                        }
                    }
                }
                // This branch skips the article view tracking, menu refresh and jump to the top
                // done in the other branch.
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), articleAdapter.firstLiveblogPosition);
                scrollToUpdates = false;
                subscribeTeasers();
            } else {
                // Tracks the view if the page is visible, refreshes the share item for the new
                // article and returns to the first row.
                trackArticleView();
                invalidateMenu();
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Replaces the adapter's tweet map and redraws only the rows listed in tweetPositions; does
     * nothing when the view was destroyed before the lookup returned.
     */
    private void onTweetsLoaded(Map tweets) {
        if (adapter != null) {
            BaseArticleAdapter tweetAdapter = adapter;
            tweetAdapter.tweets = tweets;
            for (Integer position : tweetAdapter.tweetPositions) {
                tweetAdapter.notifyItemChanged(position.intValue());
            }
        }
    }

    /**
     * Takes listeners from the host by interface, leaving each null when the host lacks it. Under
     * an ArticleActivity the tweet session is created once and the same object is handed to every
     * fragment attached to that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ArticleHeaderListener) {
            headerListener = (ArticleHeaderListener) context;
        }
        if (context instanceof ArticleActionListener) {
            pagerListener = (ArticleActionListener) context;
        }

        if (context instanceof ArticleActivity) {
            ArticleActivity interactionData = (ArticleActivity) context;

            if (interactionData.tweetSession == null) {
                interactionData.tweetSession = new ak(interactionData);
            }

            tweetSession = interactionData.tweetSession;
        }
    }

    /**
     * Drops the host references before detaching, so nothing here keeps the activity after detach.
     */
    @Override
    public void onDetach() {
        headerListener = null;
        pagerListener = null;
        tweetSession = null;
        super.onDetach();
    }

    /**
     * Without arguments articleId, trackingCategory and articleRegion stay null and
     * comesFromPushNotif stays false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            articleId = getArguments().getString("articleId");
            trackingCategory = (TrackingCategory) getArguments().getSerializable("articleFeed");
            articleRegion = getArguments().getString("articleRegion");
            comesFromPushNotif = getArguments().getBoolean("articleComesFromPushNotif");

            com.b.a.a_2.a("Visit article: " + articleId);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_article;
    }

    /**
     * Builds the adapter with this fragment as all five listener arguments, then attaches divider,
     * scroll listener and touch listener. tweetSession is already set here because onAttach runs
     * before onCreateView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Pull-to-refresh is turned off; reloads come from the update banner calling refresh().
        setRefreshEnabled(false);
        setHasOptionsMenu(true);

        ArticleDividerDecoration divider = new ArticleDividerDecoration(getContext());

        adapter = new ArticleAdapter(container.getContext(), ImageLoaderUtils.with(this), tweetSession, this, this, this, this, this);

        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnItemTouchListener(itemTouchListener);

        layoutManager = new OffsetSmoothScrollLinearLayoutManager(container.getContext());
        recyclerView.setLayoutManager(layoutManager);
        invalidateMenu();
        return v;
    }

    /**
     * State 0 is sent only when this page is the visible one, so hidden pages stay paused. Polling
     * resumes only if subscriptions has been created before.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && getUserVisibleHint()) {
            adapter.setLifecycleState(0);
        }
        if (visibilityListeners != null && getUserVisibleHint()) {
            for (ArticleVisibilityListener listener : visibilityListeners) {
                listener.onLifecycleStateChanged(0);
            }
        }
        if (subscriptions != null) {
            subscribeUpdates();
        }
    }

    /**
     * State 1 goes to the adapter and every listener regardless of visibility, and unsubscribing
     * stops all polling while paused.
     */
    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.setLifecycleState(1);
        }
        if (visibilityListeners != null) {
            for (ArticleVisibilityListener listener : visibilityListeners) {
                listener.onLifecycleStateChanged(1);
            }
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onPause();
    }

    /**
     * Sends state 2 to the adapter and listeners, then drops them; later callbacks see a null
     * adapter and no listeners.
     */
    @Override
    public void onDestroyView() {
        recyclerView.removeOnScrollListener(scrollListener);
        if (adapter != null) {
            adapter.setLifecycleState(2);
            adapter = null;
        }
        if (visibilityListeners != null) {
            for (ArticleVisibilityListener listener : visibilityListeners) {
                listener.onLifecycleStateChanged(2);
            }
            visibilityListeners.clear();
        }
        super.onDestroyView();
    }

    /**
     * On becoming visible the page records its article id, refreshes the menu, tracks the view and
     * impression, and sends state 0. On hiding it clears screenTracked, so the next show is
     * tracked again, and sends state 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null) {
                getView().requestFocus();
            }
            com.b.a.a_2.a("lastOpenedArticleId", articleId);

            invalidateMenu();
            trackArticleView();
            trackVisibleItems();

            if (adapter != null) {
                adapter.setLifecycleState(0);
            }
            if (visibilityListeners != null) {
                for (ArticleVisibilityListener listener : visibilityListeners) {
                    listener.onLifecycleStateChanged(0);
                }
            }
        } else {
            screenTracked = false;
            if (adapter != null) {
                adapter.setLifecycleState(1);
            }
            if (visibilityListeners != null) {
                for (ArticleVisibilityListener listener : visibilityListeners) {
                    listener.onLifecycleStateChanged(1);
                }
            }
        }
    }

    /**
     * Maps the feed category to its article screen type; RELATED and any other unlisted category
     * give ARTICLE_GENERAL.
     */
    @Override
    public final ScreenType getScreenType() {
        ScreenType type;
        switch (trackingCategory) {
            case HOME:
                type = ScreenType.ARTICLE_HOME;
                break;
            case NIEUW:
                type = ScreenType.ARTICLE_NEW;
                break;
            case REGIO:
                type = ScreenType.ARTICLE_REGION;
                break;
            case SPORT:
                type = ScreenType.ARTICLE_SPORTS;
                break;
            case SHOW:
                type = ScreenType.ARTICLE_SHOW;
                break;
            case NOTIFICATIE:
                type = ScreenType.ARTICLE_NOTIFICATION;
                break;
            case WEBLINK:
                type = ScreenType.ARTICLE_WEBLINK;
                break;
            case SEARCH:
                type = ScreenType.ARTICLE_SEARCH;
                break;
            default:
                type = ScreenType.ARTICLE_GENERAL;
                break;
        }
        return type;
    }

    @Override
    protected final boolean useToolbar() {
        return true;
    }

    @Override
    public final RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Example: a 16 px extra padding and a 56 px toolbar give 72 px.
     */
    @Override
    protected final int getExtraPadding() {
        return swipeRefreshExtraPadding + DimensionUtils.getToolbarHeight(getContext());
    }

    /**
     * Half the toolbar height using integer division, e.g. 56 and 57 both give 28.
     */
    @Override
    protected final int getHeaderOffset() {
        if (referenceHeight == -1) {
            referenceHeight = DimensionUtils.getToolbarHeight(getActivity());
        }
        return referenceHeight / 2;
    }

    /**
     * Unless the state is LOADING or DATA_LOADED, a starting refresh makes the header fully opaque
     * and reports it.
     */
    @Override
    protected final void onRefreshStarted() {
        super.onRefreshStarted();
        if (state != State.LOADING && state != State.DATA_LOADED) {
            headerAlpha = 1;
            if (getUserVisibleHint() && headerListener != null) {
                headerListener.onHeaderAlphaChanged(headerAlpha);
            }

            notifyHeaderProgress();
        }
    }

    @Override
    protected final void onRefreshEnd() {
    }

    /**
     * Uses the id and push flag read in onCreate.
     */
    @Override
    protected final f.c_2<Article> createRequest(Context context) {
        return ApiManager.getInstance(context).getArticle(context, articleId, comesFromPushNotif, 0);
    }

    /**
     * Handles results of activities started here: 302 from the YouTube player and 305 from the
     * in-app web view, after which the play-time event is sent; 15002 only calls loadAds, and
     * other codes go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 302: // Youtube standalone player result
                // A successful player result needs no message; only failures are reported.
                if (resultCode != Activity.RESULT_OK) {
                    if (data == null) {
                        com.b.a.a_2.a(String.format("data for the youtube start standalone player request is null in article %s", articleId));
                    }

                    Activity activity = getActivity();
                    RecyclerView recyclerView = this.recyclerView;
                    if (activity != null) {
                        Snackbar snackbar;
                        // Without a result intent the reason is unknown, so the unknown string
                        // fills the message.
                        if (data == null) {
                            snackbar = Snackbar.make(recyclerView, String.format(activity.getString(R.string.error_initializing_youtube_player), activity.getString(R.string.unknown)), Snackbar.LENGTH_LONG);
                            snackbar.show();
                        } else {
                            // Load the error reason from the data intent
                            com.google.android.youtube.player.b_2 errorReason = com.google.android.youtube.player.c_2.a(data);

                            // Errors the user can solve get a dialog, all others a snackbar
                            boolean useDialog;
                            // SERVICE_MISSING, SERVICE_DISABLED and
                            // SERVICE_VERSION_UPDATE_REQUIRED get a dialog; every other reason
                            // gets a snackbar with the reason's name.
                            switch (errorReason) {
                                case SERVICE_MISSING:
                                case SERVICE_DISABLED:
                                case SERVICE_VERSION_UPDATE_REQUIRED:
                                    useDialog = true;
                                    break;
                                default:
                                    useDialog = false;
                                    break;
                            }

                            if (useDialog) {
                                // Build a dialog that asks the user to install, update or enable the youtube service
                                // and that starts the matching intent when the dialog is confirmed
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                Intent requestUpdateIntent;

                                // Missing and outdated service share one intent from the same
                                // helper chain; a disabled service gets the other one.
                                switch (errorReason) {
                                    case SERVICE_MISSING:
                                    case SERVICE_VERSION_UPDATE_REQUIRED:
                                        requestUpdateIntent = com.google.android.youtube.player.a.h.b(com.google.android.youtube.player.a.h.a(activity));
                                        break;
                                    case SERVICE_DISABLED:
                                        requestUpdateIntent = com.google.android.youtube.player.a.h.a(com.google.android.youtube.player.a.h.a(activity));
                                        break;
                                    default:
                                        requestUpdateIntent = null;
                                        break;
                                }

                                // The positive button of each dialog uses this listener built with
                                // the chosen intent.
                                com.google.android.youtube.player.b_2.a_2 clickListener = new com.google.android.youtube.player.b_2.a_2(activity, requestUpdateIntent);
                                com.google.android.youtube.player.a.c_2 strings = new com.google.android.youtube.player.a.c_2(activity);
                                Dialog dialog;
                                switch (errorReason) {
                                    case SERVICE_MISSING:
                                        dialog = builder.setTitle(strings.b).setMessage(strings.c).setPositiveButton(strings.d, clickListener)
                                                .create();
                                        break;
                                    case SERVICE_DISABLED:
                                        dialog = builder.setTitle(strings.e).setMessage(strings.f).setPositiveButton(strings.g_3, clickListener)
                                                .create();
                                        break;
                                    case SERVICE_VERSION_UPDATE_REQUIRED:
                                        dialog = builder.setTitle(strings.h).setMessage(strings.i).setPositiveButton(strings.j, clickListener)
                                                .create();
                                        break;
                                    // Cannot be reached, since useDialog is only true for the
                                    // three reasons handled above.
                                    default:
                                        throw new IllegalArgumentException("Unexpected errorReason: " + errorReason.name());
                                }

                                dialog.show();

                            } else {
                                snackbar = Snackbar.make(recyclerView, String.format(activity.getString(R.string.error_initializing_youtube_player), errorReason.toString()), Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        }
                    }
                }
                break;
            case 305:
                break;
            case 15002:
                loadAds();
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        // Example: a video clicked 95500 ms before the result sends "95", the whole seconds.
        if (videoStartTime != -1L) {
            // Track video play time
            EventTracker.trackEvent("video", "play time", Long.toString((System.currentTimeMillis() - videoStartTime) / 1000L));
        }
    }

    /**
     * Sends the vote and merges the returned results into the article's polls.
     *
     * @param v    Poll vote view, used for its context.
     * @param poll Poll with the user's vote.
     * @return The poll as returned by the API.
     */
    @Override
    public final f.c_2<Poll> votePoll(@NonNull View v, final Poll poll) {
        return ApiManager.getInstance(v.getContext()).votePoll(v.getContext(), poll)
                .b(new f.c.e_2() {
                    @Nullable
                    @Override
                    public Object call(Object o) {
                        Poll apiPoll = (Poll) o;
                        // Copies the returned votes onto every article poll with the same id and
                        // recomputes its results, then redraws the row at the voted poll's
                        // position; the API poll is passed on unchanged.
                        if (article.polls != null && apiPoll != null) {
                            for (Poll articlePoll : article.polls) {
                                if (apiPoll.id.equals(articlePoll.id)) {
                                    articlePoll.votes = apiPoll.votes;
                                    articlePoll.updateResults();
                                }
                            }
                        }
                        int position = poll.position;
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }

                        return apiPoll;
                    }
                });
    }

    /**
     * PollUtils gets the adapter, so votes are dropped after the view is destroyed.
     */
    @Override
    public final void onPollVoteUp(Poll poll) {
        if (adapter != null) {
            PollUtils.vote(poll, true, adapter);
        }
    }

    @Override
    public final void onPollVoteDown(Poll poll) {
        if (adapter != null) {
            PollUtils.vote(poll, false, adapter);
        }
    }

    /**
     * Opens comments only when an activity and a comment config exist, then records a COMMENTS
     * screen view with both trackers and sends a click event.
     */
    @Override
    public final void onCommentsClicked() {
        if (getActivity() == null || article == null || article.comments == null) {
            return;
        }

        CommentsManager.getInstance();
        CommentsManager.openComments(this, article.comments.streamId, article.comments.siteId, article.comments.count);

        ScreenView.Builder builder = new ScreenView.Builder();
        builder.article = article;
        builder.screenType = ScreenType.COMMENTS;
        ScreenView screenView = builder.build();
        EventTracker.trackScreen(getContext(), screenView);
        getContext();
        PageTracker.track(screenView);

        EventTracker.trackEvent("click info", "Artikel/reacties", ""); //NON-NLS
    }

    /**
     * Each network gets its own tracking label and campaign query appended to the link, and opens
     * through its app's package name; any other type opens nothing but still sends the
     * "detail/share" event with an empty network name.
     */
    @Override
    public final void onShareClicked(View view, ShareCountType shareCountType) {
        Context context = view.getContext();
        ShareLink shareLink = article.shareInfo.link;
        String socialNetworkName = "";
        switch (shareCountType) {
            case FACEBOOK:
                EventTracker.trackEvent("click info", "artikel/share/facebook", ""); //NON-NLS
                socialNetworkName = "facebook";
                ShareUtils.shareWithApp(context, shareLink, "com.facebook.katana", "?utm_source=facebook&utm_medium=social&utm_campaign=socialsharing_app");
                break;
            case TWITTER:
                EventTracker.trackEvent("click info", "artikel/share/twitter", ""); //NON-NLS
                socialNetworkName = "twitter";
                ShareUtils.shareWithApp(context, shareLink, "com.twitter.android", "?utm_source=twitter&utm_medium=social&utm_campaign=socialsharing_app");
                break;
            case MAIL_A_FRIEND:
                EventTracker.trackEvent("click info", "artikel/share/e-mail", ""); //NON-NLS
                socialNetworkName = "mail";
                // Mail names no recipient; the body is the title, a newline and the url with the
                // mail campaign query.
                ShareUtils.sendEmail(context, null, shareLink.title, shareLink.title + "\n" + shareLink.url + "?utm_source=email&utm_medium=sendafriend&utm_campaign=socialsharing_app");
                break;
            case WHATS_APP:
                EventTracker.trackEvent("click info", "artikel/share/whatsapp", ""); //NON-NLS
                socialNetworkName = "whatsapp";
                ShareUtils.shareWithApp(context, shareLink, "com.whatsapp", "?utm_source=whatsapp&utm_medium=social&utm_campaign=socialsharing_app");
                break;
            default:
                break;
        }

        // Event tracking
        Tracking.trackEvent("detail", "share", socialNetworkName); //NON-NLS
    }

    /**
     * The tracking label is 1-based, so position 0 is reported as "item 1"; the navigator gets all
     * related articles and starts at the clicked one.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public final void onRelatedItemClicked(int position) {
        EventTracker.trackEvent("click info", String.format("artikel/gerelateerd/item %d", position + 1), ""); //NON-NLS

        ArticleNavigator.Builder builder = ArticleNavigator.from(getActivity());
        builder.articles = article.relatedArticles;
        builder.position(position).category(TrackingCategory.RELATED).build().start();
    }

    /**
     * Records the click time, then opens YouTube videos in the standalone player when something
     * can handle it, falling back to the link, and opens other sources' embed url in the in-app
     * web view. A video screen view is tracked for every non-null block, even when nothing was
     * opened.
     */
    @Override
    public final void onVideoClicked(View view, VideoContent videoBlock) {
        if (videoBlock == null) {
            return;
        }
        videoStartTime = System.currentTimeMillis();

        switch (videoBlock.source) {
            case YOUTUBE:
                // The last path segment is taken as the video id, e.g. a url whose path ends in
                // /abc gives "abc".
                String videoId = Uri.parse(videoBlock.url).getLastPathSegment();
                if (getActivity() != null) {
                    FragmentActivity activity = getActivity();
                    if (videoId == null) {
                        throw new NullPointerException("The videoId cannot be null");
                    }
                    Intent videoIntent = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                            .putExtra("video_id", videoId);
                    videoIntent.putExtra("app_package", activity.getPackageName())
                            .putExtra("app_version", com.google.android.youtube.player.a.h.c(activity))
                            .putExtra("client_library_version", com.google.android.youtube.player.a.h.a());
                    videoIntent.putExtra("developer_key", "YOUR_YOUTUBE_DEVELOPER_KEY")
                            .putExtra("autoplay", true)
                            .putExtra("lightbox_mode", false)
                            .putExtra("start_time_millis", 0)
                            .putExtra("window_has_status_bar", (activity.getWindow().getAttributes().flags & 0x400) == 0);
                    // Without a handler for the player intent, the url goes to onLinkClicked and
                    // on to the host.
                    if (IntentUtils.canHandle(getActivity(), videoIntent)) {
                        startActivityForResult(videoIntent, 302); // Load the intent
                    } else {
                        onLinkClicked(view, videoBlock.url); // Fallback to opening the video link
                    }
                }
                break;
            case OTHER:
                String embedUrl = videoBlock.embedUrl;
                if (getActivity() != null && !TextUtils.isEmpty(embedUrl)) {
                    // Wraps the embed url in a full-size iframe; the result code 305 only leads to
                    // the play-time event.
                    Intent iframeIntent = InAppWebViewActivity.createIntent(getActivity(), "<iframe src=\"" + embedUrl + "\" width=\"100%\" height=\"100%\" frameborder=\"0\" allowfullscreen></iframe>");
                    startActivityForResult(iframeIntent, 305);
                }
                break;
            default:
                break;
        }

        // Same category mapping as getScreenType, but to the video screen types.
        ScreenType screenType;
        switch (trackingCategory) {
            case HOME:
                screenType = ScreenType.VIDEO_HOME;
                break;
            case NIEUW:
                screenType = ScreenType.VIDEO_NEW;
                break;
            case REGIO:
                screenType = ScreenType.VIDEO_REGION;
                break;
            case SPORT:
                screenType = ScreenType.VIDEO_SPORTS;
                break;
            case SHOW:
                screenType = ScreenType.VIDEO_SHOW;
                break;
            case NOTIFICATIE:
                screenType = ScreenType.VIDEO_NOTIFICATION;
                break;
            case WEBLINK:
                screenType = ScreenType.VIDEO_WEBLINK;
                break;
            case SEARCH:
                screenType = ScreenType.VIDEO_SEARCH;
                break;
            default:
                screenType = ScreenType.VIDEO_GENERAL;
                break;
        }
        ScreenView.Builder builder = new ScreenView.Builder();
        builder.screenType = screenType;
        builder.article = article;
        ScreenView screenView = builder.build();
        Tracking.trackScreen(getContext(), screenView);
    }

    /**
     * Picks a MIME type from the given extension, or from the url's extension when none is given,
     * e.g. "report.pdf" gives "pdf" and its mapped type. An empty url gives no type and an empty
     * extension an empty type. If no app takes the typed intent, it retries once untyped.
     */
    @Override
    public final void onDownloadClicked(DownloadContent content) {
        try {
            String url = content.url;
            String contentType;
            if (TextUtils.isEmpty(content.url)) {
                contentType = null;
            } else {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String extension;
                if (TextUtils.isEmpty(content.extension)) {
                    extension = MimeTypeMap.getFileExtensionFromUrl(content.url);
                } else {
                    extension = content.extension;
                }
                contentType = TextUtils.isEmpty(extension) ? "" : mime.getMimeTypeFromExtension(extension);
            }
            openUrl(url, contentType);
        } catch (ActivityNotFoundException ex) {
            // Retry without mime type set
            try {
                openUrl(content.url, "");
            } catch (ActivityNotFoundException retryEx) {
                LogUtils.d("Download", String.format("No app can open download: %s", retryEx.getMessage()));
            }
        }
    }

    /**
     * A null or empty type sets only the data uri on the view intent.
     */
    private void openUrl(String url, @Nullable String contentType) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(contentType)) {
            intent.setDataAndType(Uri.parse(url), contentType);
        } else {
            intent.setData(Uri.parse(url));
        }
        // Throws ActivityNotFoundException when nothing handles the intent. onDownloadClicked
        // retries once without a type, and a second failure is only logged.
        startActivity(intent);
    }

    /**
     * Opens by id with this article's feed category, unlike onRelatedItemClicked, which uses
     * RELATED.
     */
    @Override
    public final void onRelatedArticleClicked(RelatedArticle relatedArticle) {
        ArticleNavigator.from(getActivity()).source(new ArticleSource.IdArticleSource(relatedArticle.id)).category(trackingCategory).build().start();
    }

    /**
     * Gives the gallery all article images, the clicked index, ArticleActivity.class and the
     * primary color, then tracks the photo album screen type for the feed category.
     */
    @Override
    public final void onPhotoClicked(View view, int galleryPosition) {
        List contentItems = article.images;
        ArrayList imageList;
        // depending on the implementation, the list is already an ArrayList
        // avoid copying the list when not needed
        if (contentItems instanceof ArrayList) {
            imageList = (ArrayList) contentItems;
        } else {
            imageList = new ArrayList(contentItems);
        }
        Intent startIntent = AutoRefreshGalleryActivity.createIntent(
                view.getContext(), imageList, galleryPosition, ArticleActivity.class,
                ContextCompat.getColor(view.getContext(), R.color.primary));
        startActivity(startIntent);
        ScreenType screenType;
        switch (trackingCategory) {
            case HOME:
                screenType = ScreenType.PHOTO_ALBUM_HOME;
                break;
            case NIEUW:
                screenType = ScreenType.PHOTO_ALBUM_NEW;
                break;
            case REGIO:
                screenType = ScreenType.PHOTO_ALBUM_REGION;
                break;
            case SPORT:
                screenType = ScreenType.PHOTO_ALBUM_SPORTS;
                break;
            case SHOW:
                screenType = ScreenType.PHOTO_ALBUM_SHOW;
                break;
            case NOTIFICATIE:
                screenType = ScreenType.PHOTO_ALBUM_NOTIFICATION;
                break;
            case WEBLINK:
                screenType = ScreenType.PHOTO_ALBUM_WEBLINK;
                break;
            case SEARCH:
                screenType = ScreenType.PHOTO_ALBUM_SEARCH;
                break;
            default:
                screenType = ScreenType.PHOTO_ALBUM_GENERAL;
                break;
        }
        ScreenView.Builder builder = new ScreenView.Builder();
        builder.screenType = screenType;
        builder.article = article;
        ScreenView screenView = builder.build();
        Tracking.trackScreen(getContext(), screenView);
    }

    /**
     * Needs the page visible and the article loaded; it is called both after loading and on
     * becoming visible, so whichever happens last sends the single screen view.
     */
    private void trackArticleView() {
        if (screenTracked || !getUserVisibleHint() || article == null) {
            return;
        }
        screenTracked = true;
        ScreenView.Builder builder = new ScreenView.Builder();
        builder.screenType = getScreenType();
        builder.article = article;
        ScreenView screenView = builder.build();
        Tracking.trackScreen(getContext(), screenView);
    }

    /**
     * The share item shows only when the article has a share link with a url; before loading it is
     * hidden, and invalidateMenu rebuilds the menu afterwards.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_article, menu);

        if (menu != null) {
            if (article != null) {
                boolean hasLink = article.shareInfo != null && article.shareInfo.link != null && article.shareInfo.link.url != null;
                menu.findItem(R.id.share).setVisible(hasLink);
            } else {
                menu.findItem(R.id.share).setVisible(false);
            }
        }
    }

    /**
     * Refreshes the toolbar menu, whose share item depends on the loaded article
     */
    private void invalidateMenu() {
        if (getActivity() != null && getView() != null && getUserVisibleHint()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Shares title and url as plain text through a chooser; the share item is consumed even when
     * no article is loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.share:
                if (article != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, article.shareInfo.link.title);
                    intent.putExtra(Intent.EXTRA_TEXT, article.shareInfo.link.title
                            + " \n" + article.shareInfo.link.url);
                    intent.setType("text/plain"); //NON-NLS
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.dialog_title_share)));

                    // Event tracking
                    Tracking.trackEvent("detail", "share", "native"); //NON-NLS
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds the liveblog subscription and then the teaser ones; called from onResume,
     * onUpdatesRequested and onSubscriptionReset.
     */
    private void subscribeUpdates() {
        ensureSubscriptions();
        subscriptions.a(liveblogUpdates.a(liveblogObserver));
        subscribeTeasers();
    }

    /**
     * Replaces the holder after onPause or a reset has unsubscribed it.
     */
    private void ensureSubscriptions() {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new f.j.b_2();
        }
    }

    /**
     * Needs a loaded article; every stored subscriber is subscribed again on each call, and only
     * while hasLiveMatch is set.
     */
    private void subscribeTeasers() {
        if (article.hasLiveMatch && teaserSubscribers != null) {
            ensureSubscriptions();
            for (f.d_2<? super Teaser> subscriber : teaserSubscribers) {
                subscriptions.a(matchSummaryTeaser.a(subscriber));
            }
        }
    }

    /**
     * Requests the comment count for the article's stream and site with this fragment as listener;
     * nothing happens before loading or when comments are disabled.
     */
    private void loadAds() {
        if (article == null) {
            return;
        }
        CommentsConfig comments = article.comments;
        if (comments == null || !comments.enabled) {
            return;
        }
        CommentsManager.getInstance();
        CommentsManager.loadCommentCount(getContext(), comments.streamId, comments.siteId, this);
    }

    @Override
    public final void onUpdatesRequested() {
        subscribeUpdates();
    }

    /**
     * Stops all updates and clears hasLiveMatch, so the following subscribeUpdates restarts only
     * the liveblog updates.
     */
    @Override
    public final void onSubscriptionReset() {
        subscriptions.unsubscribe();
        article.hasLiveMatch = false;
        subscribeUpdates();
    }

    @Override
    public final void onPublisherAdLoaded(PublisherAdView publisherAdView) {
        // No implementation in this fragment
    }

    /**
     * Forwarded to the host; dropped while detached.
     */
    @Override
    public final void onLinkClicked(View view, String link) {
        if (pagerListener != null) {
            pagerListener.onLinkClicked(view, link);
        }
    }

    @Override
    public final void onTagsClicked(List<String> tags) {
        if (pagerListener != null) {
            pagerListener.onTagsClicked(tags);
        }
    }

    /**
     * Each call appends teaserObserver and then the given subscriber, and subscribeTeasers then
     * subscribes every entry in the list.
     */
    @Override
    public final void addTeaserSubscriber(f.d_2<? super Teaser> subscriber) {
        if (teaserSubscribers == null) {
            teaserSubscribers = new ArrayList<>();
        }
        teaserSubscribers.add(teaserObserver);
        teaserSubscribers.add(subscriber);
        subscribeTeasers();
    }

    /**
     * Listeners receive the same 0, 1 and 2 states as the adapter.
     */
    @Override
    public final void addVisibilityListener(ArticleVisibilityListener listener) {
        if (visibilityListeners == null) {
            visibilityListeners = new HashSet<>();
        }
        visibilityListeners.add(listener);
    }

    /**
     * Returns the first attached child, or null when there is no recycler view or it has no
     * children.
     */
    @Nullable
    private View getFirstChild() {
        return recyclerView != null ? recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null : null;
    }

    // Updates the header alpha from the scroll position of the first item
    private void onScrolledBy(int dy) {
        // A zero scroll changes nothing; onScrollToTop passes -1 just to force a recompute.
        if (Math.abs(dy) > 0) {
            View view = getFirstChild();
            if (view != null) {
                if (recyclerView.getChildAdapterPosition(view) != 0) {
                    // The first item has scrolled away, so the header is fully opaque
                    headerAlpha = 1;

                    if (headerListener != null) {
                        headerListener.onHeaderAlphaChanged(headerAlpha);
                    }
                } else {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                    // A spacer first row sets alpha 1 without notifying any listener.
                    if (viewHolder instanceof SpacerViewHolder) {
                        headerAlpha = 1;
                    } else {
                        if (referenceHeight == -1) {
                            referenceHeight = DimensionUtils.getToolbarHeight(getContext());
                        }

                        // If the view is "pushed down" below the reference height, then we must
                        // filter out the remainder of the difference
                        float referenceY = Math.max(view.getBottom(), referenceHeight);
                        // Example: row height 300, reference 56 and bottom 200 give rest 100 and
                        // max 244, so alpha about 0.41; bottom 300 gives 0, and any bottom at or
                        // above 56 from the top down to it gives 1.
                        float inverseReferenceRest = view.getHeight() - referenceHeight - (referenceY - referenceHeight);
                        float maxRatio = view.getHeight() - referenceHeight;
                        headerAlpha = inverseReferenceRest / maxRatio;

                        if (headerListener != null) {
                            headerListener.onHeaderAlphaChanged(headerAlpha);
                        }

                        notifyHeaderProgress();
                    }
                }
            }
        }
    }

    /**
     * Notifies the parent fragment about the collapse progress of the header
     */
    private void notifyHeaderProgress() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ArticlePagerListener) {
            ((ArticlePagerListener) parentFragment).onHeaderProgress(headerAlpha, getArguments().getInt("articlePosition"));
        }
    }

    /**
     * Recomputes the header alpha as if a scroll had happened.
     */
    @Override
    public final void onScrollToTop() {
        onScrolledBy(-1);
    }

    /**
     * Sends the scroll-depth impression at most once. The tracked row is one before the start of
     * adapter section 2, e.g. offset 12 gives row 11, while offsets of 1 or less give -1 and
     * nothing is tracked. Each call passes the last fully visible row to the tracker.
     */
    private void trackVisibleItems() {
        if (!getUserVisibleHint()) {
            return;
        }
        if (impressionSent) {
            return;
        }
        if (recyclerView == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        if (trackedPosition == -1) {
            int lastCheckedIndex = adapter.sectionOffsets[2] - 1;
            trackedPosition = lastCheckedIndex <= 0 ? -1 : lastCheckedIndex;
            if (trackedPosition != -1) {
                impressionTracker = new ScrollDepthTracker("detail", trackedPosition); //NON-NLS
            }
        }
        if (trackedPosition == -1) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleViewHolder = layoutManager.findLastCompletelyVisibleItemPosition();
        impressionSent = impressionTracker.track(lastVisibleViewHolder);
    }

    /**
     * Fades the banner out over 300 ms and reloads, with scrollToUpdates set so the next load
     * jumps to the first liveblog update.
     */
    @OnClick(R.id.textview_num_liveblog_updates)
    public void onClickDownloadUpdates(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.clearAnimation();
            view.animate()
                    .alpha(0.0F)
                    .setDuration(300L)
                    .setListener(new AnimUtils.HideListener(view));
        }
        scrollToUpdates = true;
        refresh();
    }

    @Override
    public final void onRefreshAgain() {
        // the adapter is cleared while refreshing
        refreshPending = true;
        super.onRefreshAgain();
    }

    /**
     * Needs a loaded article with comments. Stores the value as the comment count and redraws the
     * row just before section 3 with it as payload, e.g. offset 20 redraws row 19; offsets of 1 or
     * less skip the redraw.
     */
    @Override
    public final void onPageTracked(int currentPage) {
        article.comments.count = currentPage;
        if (adapter != null) {
            int position = adapter.sectionOffsets[3] - 1;
            position = position <= 0 ? -1 : position;
            if (position != -1) {
                adapter.notifyItemChanged(position, currentPage);
            }
        }
    }

    /**
     * On a down touch over an item whose second child is a ListView, stops the recycler view and
     * its parents from intercepting the rest of that gesture, so the nested list can scroll. It
     * never claims touches itself, as it always returns false.
     */
    private final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (recyclerView.getChildCount() > 0) {
                View listParent = recyclerView.findChildViewUnder(event.getX(), event.getY());
                // Let an item with a nested list view handle its own touches
                if (!(listParent instanceof ViewGroup)) {
                    return false;
                }
                if (!(((ViewGroup) listParent).getChildAt(1) instanceof ListView)) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    /**
     * Each scroll updates the header alpha and gives the impression tracker another chance.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onScrolledBy(dy);
            trackVisibleItems();
        }
    };

}
