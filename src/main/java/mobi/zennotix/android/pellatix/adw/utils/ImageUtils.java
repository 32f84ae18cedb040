/*
 * Loads pictures by URL into image views through Glide on the application context. An empty or
 * null URL clears the view instead of loading.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageUtils {
    /** Loads pictures into image views, with a placeholder colour or an overlay shown once loaded. */
    public static class ImageLoader {
        protected final Context context;

        public ImageLoader(Context context) {
            this.context = context;
        }

        public void load(ImageView imageView, String url, @ColorRes int placeholderColor) {
            // Clearing the picture and setting the placeholder colour first means a reused view
            // shows the colour, not a stale picture, until the new one arrives.
            imageView.setImageDrawable(null);
            imageView.setBackgroundColor(ContextCompat.getColor(context, placeholderColor));
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context.getApplicationContext()).load(url).into(imageView);
            } else {
                clear(imageView);
            }
        }

        public void load(ImageView imageView, String url, ImageView overlay) {
            if (overlay != null) {
                // The overlay is visible only when there is a URL to load.
                overlay.setVisibility(TextUtils.isEmpty(url) ? ImageView.GONE : ImageView.VISIBLE);
            }
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context.getApplicationContext()).load(url).into(imageView);
            } else {
                clear(imageView);
            }
        }

        public static void clear(ImageView imageView) {
            // Cancels any pending Glide load for the view before emptying it, so a late result
            // does not land in it.
            Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
