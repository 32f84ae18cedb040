/*
 * Shows either a URL or an HTML string in a full-screen WebView with JavaScript on, zoom off and
 * pages served from cache when available. The "extraUrl" extra is checked before "extraHtml",
 * though createIntent only sets the HTML one. A short description of what was loaded is built in
 * onCreate and passed to a_2.a on attach, detach, resume, pause and destroy, while the WebView's
 * own resume, pause and destroy follow the activity's. Back first walks the WebView's history.
 */
package mobi.zennotix.android.pellatix.adw.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.utils.HtmlUtils;
import mobi.zennotix.android.pellatix.adw.utils.InAppWebViewClient;

/**
 * This activity is responsible for showing an InApp webview
 */
public class InAppWebViewActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind in onCreate, so it must be bound before any setting below.
     */
    @BindView(R.id.webview) WebView webView;
    // for logging purposes
    String htmlOrUrlDescription;

    /**
     * Only the HTML extra is set; a null html still makes hasExtra true, which onCreate reports as
     * "HTML: null".
     */
    public static Intent createIntent(final Context context, final String html) {

        final Intent intent = new Intent(context, InAppWebViewActivity.class);
        intent.putExtra("extraHtml", html);

        return intent;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // Below API 16 no flags are set; 16 to 18 hide the navigation and status bars; 19 and
        // later also add immersive mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        // Setup the webview
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setGeolocationEnabled(false);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);


        // The listener reads htmlOrUrlDescription when it fires, so it sees the value assigned
        // further down.
        webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View view) {
                com.b.a.a_2.a("InAppWebView attached to window: " + htmlOrUrlDescription);
            }

            @Override
            public void onViewDetachedFromWindow(final View view) {
                com.b.a.a_2.a("InAppWebView detached from window: " + htmlOrUrlDescription);
            }
        });
        webView.setWebViewClient(new InAppWebViewClient(this));

        if (getIntent().hasExtra("extraUrl")) {
            webView.loadUrl(getIntent().getStringExtra("extraUrl"));
            htmlOrUrlDescription = "URL: " + getIntent().getStringExtra("extraUrl");
        } else if (getIntent().hasExtra("extraHtml")) {
            final String html = getIntent().getStringExtra("extraHtml");
            if (html != null) {
                // The prepared HTML is what gets loaded, while the description keeps the raw
                // input.
                final String actualText = HtmlUtils.prepareHtml(html);

                webView.loadData(actualText, "text/html", "UTF-8");
                // Only the first 1000 characters are kept: a 2500-character string gives 1000, a
                // 300-character one all 300.
                htmlOrUrlDescription = "HTML: " + html.substring(0, html.length() > 1000 ? 1000 : html.length());
            } else {
                htmlOrUrlDescription = "HTML: null";
            }
        } else {
            htmlOrUrlDescription = "null";
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        com.b.a.a_2.a("Resumed InAppWebView: " + htmlOrUrlDescription);
        // The WebView is resumed and, below, paused together with the activity so the page's
        // processing follows it.
        webView.onResume();
    }

    @Override
    protected void onPause() {

        com.b.a.a_2.a("Paused InAppWebView: " + htmlOrUrlDescription);
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        com.b.a.a_2.a("Destroyed InAppWebView: " + htmlOrUrlDescription);
        // destroy() runs before super.onDestroy, while the view is still held by this activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back steps through pages visited inside the WebView; only with no history left does the
        // activity handle it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }

        super.onBackPressed();
    }
}
