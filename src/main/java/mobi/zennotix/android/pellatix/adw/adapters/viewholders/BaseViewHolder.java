/*
 * Base for rows that show pictures: subclasses receive the image loader once at construction and
 * keep it for binding.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders;

import android.view.View;

import mobi.zennotix.android.pellatix.adw.utils.ImageUtils;

/** A row that loads pictures. */
public abstract class BaseViewHolder extends GenericViewHolder<Object> {
    protected final ImageUtils.ImageLoader imageLoader;

    public BaseViewHolder(View itemView, ImageUtils.ImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
    }
}
