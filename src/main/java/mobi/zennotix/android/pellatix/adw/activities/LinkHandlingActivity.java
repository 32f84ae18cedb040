/*
 * Routes link clicks by scheme for any screen built on it, and leaves the tag and ad callbacks
 * empty for subclasses to override.
 */
package mobi.zennotix.android.pellatix.adw.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import mobi.zennotix.android.pellatix.adw.listeners.ArticleActionListener;
import mobi.zennotix.android.pellatix.adw.utils.IntentUtils;

/** A screen whose content has links: web links open in the in-app web view, others in the app that takes them. */
public abstract class LinkHandlingActivity extends BaseActivity implements ArticleActionListener {

    @Override
    public void onLinkClicked(View v, String url) {
        Uri uri = Uri.parse(url);
        // getScheme keeps the case it was given, so only lower-case http and https open the in-app
        // web view; "HTTP:" takes the other branch.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            startActivity(new Intent(this, InAppWebViewActivity.class).putExtra("extraUrl", url));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Other schemes start only if some app can take the intent. Otherwise the click is
            // dropped, so startActivity never fails for want of a handler.
            if (IntentUtils.canHandle(this, intent)) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onTagsClicked(List<String> tags) {
    }

    @Override
    public void onPublisherAdLoaded(PublisherAdView publisherAdView) {
    }
}
