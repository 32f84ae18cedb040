/*
 * Receives what an article's rows report back: a loaded publisher ad, a tapped link with its view,
 * and tapped tags.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public interface ArticleActionListener {
    void onPublisherAdLoaded(PublisherAdView publisherAdView);

    void onLinkClicked(View view, String link);

    void onTagsClicked(List<String> tags);
}
