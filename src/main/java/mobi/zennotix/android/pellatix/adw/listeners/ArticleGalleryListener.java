/*
 * Told when a gallery photo is tapped, with its view and gallery position.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

import android.view.View;

public interface ArticleGalleryListener {
    void onPhotoClicked(View view, int galleryPosition);
}
