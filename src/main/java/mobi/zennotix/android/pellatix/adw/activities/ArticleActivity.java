/*
 * Shows one article, or a pager of articles, chosen either from extras written by IntentBuilder or
 * from a website or API link in the intent's data URI. loadArticleFromIntent turns a link into an
 * "articleId" extra, picks ArticleFragment or ArticlesFragment and loads it under the tag
 * "TagArticlesFragment", which refresh() and the link fallback later look up again. For launches
 * without a URI it also sets a result intent carrying the selected position, which
 * onArticlePositionChanged keeps current as the user pages. setToolbarAlpha fades in the toolbar
 * and logo that onCreate makes fully transparent, and clicked links either open another article
 * here or go to LinkHandlingActivity.
 */
package mobi.zennotix.android.pellatix.adw.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;
import com.twitter.sdk.android.tweetui.ak;

import mobi.zennotix.android.common.ui.fragment.FragmentLoader;
import mobi.zennotix.android.pellatix.adw.enums.tracking.TrackingCategory;
import mobi.zennotix.android.pellatix.adw.fragments.ArticleFragment;
import mobi.zennotix.android.pellatix.adw.fragments.ArticlesFragment;
import mobi.zennotix.android.pellatix.adw.interfaces.ArticleHeaderListener;
import mobi.zennotix.android.pellatix.adw.interfaces.ArticlePositionListener;
import mobi.zennotix.android.pellatix.adw.interfaces.Refreshable;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.ArticleSource;
import mobi.zennotix.android.pellatix.adw.utils.ArticleNavigator;
import mobi.zennotix.android.pellatix.adw.utils.ExceptionLogger;
import mobi.zennotix.android.pellatix.adw.utils.analytics.AnalyticsTracker;

public class ArticleActivity extends LinkHandlingActivity implements ArticlePositionListener, ArticleHeaderListener {

    /**
     * Static, so one value is shared by every instance of this activity; it is read from the
     * "articleFeed" extra in loadArticleFromIntent and passed on when onLinkClicked opens another
     * article.
     */
    private static TrackingCategory articleFeed;
    public ak tweetSession;
    private String articleRegion;
    /**
     * Result handed back to the caller; it is created only for launches without a data URI, and
     * onArticlePositionChanged updates this same object after setResult has stored it.
     */
    private Intent resultIntent;

    /**
     * These views and the three host names below are null until ButterKnife.bind runs in onCreate,
     * when ArticleActivity_ViewBinding fills them in.
     */
    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView_logo)
    ImageView imageViewLogo;

    // for finding the article from a uri
    @BindString(R.string.API_BASE_HOST_NAME)
    String hostnameApi;

    /**
     * Either website host name is accepted for the "~a" and "/article/" link patterns, while the
     * API host is handled separately.
     */
    @BindString(R.string.WEBSITE_HOST_NAME)
    String hostnameWebsite;

    @BindString(R.string.WEBSITE_HOST_NAME_WWW)
    String hostnameWebsiteWithWWWPrefix;

    /**
     * IntentBuilder
     */
    public static final class IntentBuilder {
        /**
         * Only context and target class are fixed by the constructor; callers set the public
         * fields directly before calling build().
         */
        private final Context context;
        private final Class<? extends ArticleActivity> activityClass;

        public int feedPosition;
        public int defaultPosition;
        public TrackingCategory feed;

        /**
         * -1 means unset, in which case build() writes defaultPosition instead.
         */
        public int selectedArticlePosition = -1;
        public String region;
        public String articleId;
        public String[] articleIds = null;
        public boolean fromPushNotification;

        public IntentBuilder(final Context context, final Class<? extends ArticleActivity> activityClass) {
            this.context = context;
            this.activityClass = activityClass;
        }

        /**
         * Builds the intent
         *
         * @return Intent
         */
        public final Intent build() {

            final Intent intent = new Intent(this.context, this.activityClass);

            intent.putExtra("feedPosition", this.feedPosition);
            // Example: with selectedArticlePosition left at -1 and defaultPosition 3 the extra is
            // 3; any other value, including 0, is written unchanged.
            intent.putExtra("selectedArticlePosition", (this.selectedArticlePosition == -1) ? this.defaultPosition : this.selectedArticlePosition);
            intent.putExtra("articleFeed", this.feed);
            intent.putExtra("articleRegion", this.region);
            intent.putExtra("articleComesFromPushNotif", this.fromPushNotification);

            // Only one id extra is written: a non-null array wins over articleId, and
            // loadArticleFromIntent checks "articleId" first, then "articleIds".
            if (this.articleIds != null) {
                intent.putExtra("articleIds", this.articleIds);
            } else {
                intent.putExtra("articleId", this.articleId);
            }

            return intent;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar);
        // Binding must come before the toolbar and logo are used below, since those fields are
        // null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // start with a transparent toolbar and logo
        toolbar.getBackground().mutate().setAlpha(0);
        // mutate() gives each drawable its own state, so the alpha change does not reach other
        // users of the same drawable; setToolbarAlpha raises it later.
        imageViewLogo.getDrawable().mutate().setAlpha(0);

        // Lay out the content behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Runs last because the link parsing reads the host-name strings that binding has just
        // filled in.
        loadArticleFromIntent();
    }

    /**
     * Decides what to show from the current intent and loads the matching fragment; onNewIntent
     * calls it again for new links and id lists.
     */
    private void loadArticleFromIntent() {
        String articleId = null;
        // Stays true unless an id array with other than exactly one element is passed, which
        // selects the ArticlesFragment pager.
        boolean showSingleArticle = true;
        if (getIntent().getData() != null) {
            // Link to a specific article on the website or the API

            Uri data = getIntent().getData();

            String hostnameApi = this.hostnameApi;
            String hostnameWebsite = this.hostnameWebsite;
            String hostnameWebsiteWithWWW = this.hostnameWebsiteWithWWWPrefix;

            String hostname = data.getHost();
            String path = data.getPath();
            // The id follows "~a" up to the next slash or the end of the path: for "/x/~a12/y"
            // indexOf("~a") is 3, so startIndex is 5, endIndex is 7 and the id is "12"; for
            // "/x/~a12" endIndex is -1 and substring(5) gives "12".
            if (path != null && ((hostname.equals(hostnameWebsite) || hostname.equals(hostnameWebsiteWithWWW)) && path.contains("~a"))) {
                int startIndex = path.indexOf("~a") + 2;
                int endIndex = path.indexOf("/", startIndex);
                if (endIndex == -1) {
                    articleId = path.substring(startIndex);
                } else {
                    articleId = path.substring(startIndex, endIndex);
                }
            } else if (path != null && (hostname.equals(hostnameWebsite) || hostname.equals(hostnameWebsiteWithWWW)) && path.startsWith("/article/")) {
                // The app's own article links: "/article/1234" gives "1234".
                articleId = data.getLastPathSegment();
            } else if (path != null && hostname.equals(hostnameApi)) {
                // API links use the last path segment as the id, whatever the rest of the path is.
                articleId = data.getLastPathSegment();
            }

            // article not found, forward to browser instead
            if (articleId == null) {
                // Unmatched links are handed to whatever handles ACTION_VIEW for the original data
                // string.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getDataString()));
                startActivity(browserIntent);
                // If an article fragment is already shown, the activity stays open behind the
                // browser; with nothing loaded there is nothing to show, so it finishes.
                if (getSupportFragmentManager().findFragmentByTag("TagArticlesFragment") == null) {
                    finish();
                }
                return;
            } else {
                // The id and the WEBLINK feed are written back into the intent because its extras,
                // not these locals, are what the fragment receives.
                getIntent().putExtra("articleId", articleId);
                getIntent().putExtra("articleFeed", TrackingCategory.WEBLINK);
            }
        } else {

            // A non-empty single id takes precedence over any "articleIds" array.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("articleId"))) {
                // A single article id was passed
                articleId = getIntent().getStringExtra("articleId");
                getIntent().putExtra("articleId", articleId);
            } else {
                // A list of article ids was passed
                String[] articleIds = getIntent().getStringArrayExtra("articleIds");
                if (articleIds != null) {
                    // A one-element array is treated as a single article; an empty or longer array
                    // leaves showSingleArticle false and opens the pager.
                    if (articleIds.length == 1) {
                        articleId = articleIds[0];
                    } else {
                        showSingleArticle = false;
                    }

                    if (showSingleArticle) {
                        getIntent().putExtra("articleId", articleId);
                    }
                }
            }

            // The incoming "selectedArticlePosition" is echoed back in the result until the user
            // pages.
            int feedPosition = getIntent().getIntExtra("selectedArticlePosition", 0);
            // Null when the extra is absent; a NOTIFICATIE feed also records a push-notification
            // analytics event.
            articleFeed = (TrackingCategory) getIntent().getSerializableExtra("articleFeed");
            if (articleFeed == TrackingCategory.NOTIFICATIE) {
                AnalyticsTracker.trackEvent("detail", "push notification", "");
            }
            articleRegion = getIntent().getStringExtra("articleRegion");

            // create and set the result
            resultIntent = new Intent();
            resultIntent.putExtra("selectedArticlePosition", feedPosition);
            // Setting the result now means the caller gets RESULT_OK with a position even if the
            // user leaves before paging.
            setResult(Activity.RESULT_OK, resultIntent);
        }

        // An IllegalStateException from the load is logged and swallowed, leaving the activity
        // without a fragment.
        try {
            FragmentLoader helper = FragmentLoader.with(this);
            helper.containerViewId = R.id.framelayout;
            // The fragment receives all current extras, including any id written above, and the
            // fixed tag lets refresh() and the link branch find it again.
            helper.fragmentClass = showSingleArticle ? ArticleFragment.class : ArticlesFragment.class;
            helper.extras = getIntent().getExtras();
            helper.tag = "TagArticlesFragment";
            helper.load();
        } catch (IllegalStateException e) {
            ExceptionLogger.log(e, "IllegalStateException ADAND-462 in ArticleActivity");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only new links or id lists reload; a new intent with just a single "articleId" leaves
        // the current article and intent in place.
        if (intent.getData() != null || intent.getStringArrayExtra("articleIds") != null) {
            // setIntent must come first because loadArticleFromIntent reads getIntent().
            setIntent(intent);
            loadArticleFromIntent();
        }
    }

    @Override
    protected void onDestroy() {
        tweetSession = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The analytics event is recorded before the default back handling runs.
        AnalyticsTracker.trackEvent("click info", "artikel/terugknop", "");
        super.onBackPressed();
    }

    public static IntentBuilder newIntentBuilder(final Context context) {
        return new IntentBuilder(context, ArticleActivity.class);
    }

    /**
     * Lets a subclass of ArticleActivity be the launch target while reusing the same extras.
     */
    public static IntentBuilder newIntentBuilder(final Context context, final Class<? extends ArticleActivity> activityClass) {
        return new IntentBuilder(context, activityClass);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsTracker.trackEvent("click info", "artikel/upknop", "");
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // The back stack is rebuilt both when the platform reports the parent in another
                // task and when this activity is its task's root, so up still reaches the parent
                // with nothing underneath.
                if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                    // This activity is NOT part of this app's task, so navigate up
                    // with a synthesized back stack.
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .startActivities();
                    // finish() follows startActivities so this activity does not remain above the
                    // rebuilt stack.
                    finish();
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onLinkClicked(final View v, String url) {
        // links to other articles are opened inside the app
        String articleBaseUrl = "https://mobileapi.newspaper.example/mobile/article/";
        // Only URLs under the fixed article base open in-app: for one ending in "/article/5678"
        // the last path segment "5678" becomes the id, and the current feed and region are passed
        // along.
        if (url.startsWith(articleBaseUrl)) {
            Uri uri = Uri.parse(url);
            String articleId = uri.getLastPathSegment();
            ArticleNavigator.with(this).source((ArticleSource) new ArticleSource.IdArticleSource(articleId)).feed(articleFeed).region(articleRegion).build().start();
        } else {
            super.onLinkClicked(v, url);
        }
    }

    @Override
    public final void onArticlePositionChanged(final int pageSelected, final int articleSelected) {
        // update the result intent, with the latest values
        resultIntent.putExtra("selectedArticlePosition", articleSelected);
        // Because resultIntent is the object given to setResult, these puts change what the caller
        // receives.
        resultIntent.putExtra("feedPosition", pageSelected);
    }

    @Override
    public final void setToolbarAlpha(@FloatRange(from = 0.0f, to = 1.0f) final float alpha) {
        // Scales 0..1 to 0..255 and clamps: 0.5 gives 127.5, cast to 127; 1.2 gives 306, clamped
        // to 255; a negative value gives 0.
        int alphaInt = (int) Math.max(0.0f, Math.min(255.0f, 255.0f * alpha));

        toolbar.getBackground().mutate().setAlpha(alphaInt);
        imageViewLogo.getDrawable().mutate().setAlpha(alphaInt);
    }

    @Override
    public final void refresh() {
        // Uses the tag the fragment was loaded with; a missing fragment is null, fails instanceof,
        // and nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TagArticlesFragment");
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }
}
