package mobi.zennotix.android.pellatix.adw.views.variants;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.SingleItem;
import mobi.zennotix.android.pellatix.adw.utils.ImageLoaderUtils.ImageLoader;

/**
 * PictureVariantView is a combination of a {@link AbstractVariantView}, an image and an overlay image.
 */
public class PictureVariantView extends AbstractVariantView
{

    @BindView(R.id.imageview) ImageView imageView;
    @BindView(R.id.imageview_overlay) ImageView imageViewOverlay;

    public PictureVariantView (final Context context)
    {
        super (context);
    }

    @Override
    protected int getLayoutId ()
    {
        return R.layout.listitem_variant_picture;
    }

    @Override
    public final void bindItem (final SingleItem item)
    {
        // The shared binding runs first, then the image is loaded.
        super.bindItem (item);
        // setImageLoader must have been called before binding. The overlay view is handed to the
        // loader together with the main image. A null item was cleared by the shared binding.
        if (item != null)
        {
            this.imageLoader.load (this.imageView, item.imageUrl, this.imageViewOverlay);
        }
    }

    @Override
    public final void clearImage ()
    {
        // Called from clearContent when a null item is bound.
        ImageLoader.clear (this.imageView);
    }

}
