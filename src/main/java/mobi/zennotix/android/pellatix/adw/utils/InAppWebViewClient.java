/*
 * Lets http and https links load inside the web view, and hands any other scheme to an app that
 * can view it.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps web links in the web view and hands other links (mail, phone, apps) to the system. */
public class InAppWebViewClient extends WebViewClient {
    private final Activity activity;

    public InAppWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        // With no app for the link it is dropped, and returning true still stops the WebView from
        // loading it.
        if (IntentUtils.canHandle(activity, intent)) {
            activity.startActivity(intent);
        }
        return true;
    }
}
