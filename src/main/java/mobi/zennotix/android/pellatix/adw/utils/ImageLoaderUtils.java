/*
 * Creates an image loader for a fragment from its context, so the fragment must be attached at
 * that moment.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.support.v4.app.Fragment;

public final class ImageLoaderUtils {
    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    /** The image loader of a fragment's pages. */
    public static class ImageLoader extends ImageUtils.ImageLoader {
        ImageLoader(Fragment fragment) {
            super(fragment.getContext());
        }
    }
}
