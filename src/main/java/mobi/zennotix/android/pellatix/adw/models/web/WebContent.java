/*
 * Shows an HTML row of an article in a WebView that it creates once and keeps, so later calls
 * return the same view with its page already loaded. Every link the page tries to open goes to the
 * listener.
 */
package mobi.zennotix.android.pellatix.adw.models.web;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.zennotix.android.pellatix.adw.listeners.ArticleActionListener;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;
import mobi.zennotix.android.pellatix.adw.utils.HtmlUtils;

/** Web content of an article (an embed): its HTML, shown in one WebView whose links go to the listener. */
public class WebContent extends ArticleComponent {
    public String html;
    private transient WebView webView;

    public WebView createView(Context context, final ArticleActionListener listener) {
        // Only the first call builds the view; the context and listener passed on later calls are
        // ignored.
        if (webView == null) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    listener.onLinkClicked(view, request.getUrl().toString());
                    // Returning true stops the WebView from loading the link itself.
                    return true;
                }
            });
            // The HTML is first wrapped by HtmlUtils.prepareHtml and is loaded without a base URL.
            webView.loadDataWithBaseURL(null, HtmlUtils.prepareHtml(html), "text/html", "UTF-8", null);
        }
        return webView;
    }
}
