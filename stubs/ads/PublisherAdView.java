// Stand-in for the ad SDK's banner view (play-services-ads' PublisherAdView): ad services are not rebuilt; the
// article part only names the type in its ad callback.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(Context context) {
        super(context);
    }
}
