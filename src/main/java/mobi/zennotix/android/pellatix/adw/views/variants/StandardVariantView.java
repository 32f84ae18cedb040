/*
 * Tile variant with one image and a bottom layout. The base class fills text and colors, and this
 * class sends the background color into the bottom layout. For a non-null item it asks the image
 * loader for the item's image without an overlay, and a null item clears the image through
 * clearImage.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.SingleItem;
import mobi.zennotix.android.pellatix.adw.utils.ImageLoaderUtils.ImageLoader;

/**
 * StandardVariantView is a combination of a {@link AbstractVariantView}, an image and a bottom layout
 * that takes the background color.
 */
public class StandardVariantView extends AbstractVariantView
{

    @BindView(R.id.layout_standard_bottom) RelativeLayout layoutBottom;
    @BindView(R.id.imageview) ImageView imageView;

    public StandardVariantView (final Context context)
    {
        super (context);
    }

    /**
     * The byte parameter is not read; the call goes to the base constructor that takes a char,
     * which inflates and binds like the one-argument form.
     */
    public StandardVariantView (final Context context, @Nullable final byte ignore)
    {
        super (context, '\0');
    }

    @Override
    protected int getLayoutId ()
    {
        return R.layout.listitem_variant_standard;
    }

    @Override
    public final void bindItem (final SingleItem item)
    {
        super.bindItem (item);
        // Skipped for null because the base call has already cleared the content; imageLoader must
        // be set by this point.
        if (item != null)
        {
            this.bindImage (item);
        }
    }

    protected void bindImage (final SingleItem item)
    {
        // Null is passed where the picture variant passes its overlay view.
        this.imageLoader.load (this.imageView, item.imageUrl, null);
    }

    @Override
    protected void setColorBackground (final int colorBackground)
    {
        // Called by the base bindItem with the scheme's color or the primary color.
        this.layoutBottom.setBackgroundColor (colorBackground);
    }

    @Override
    public final void clearImage ()
    {
        ImageLoader.clear (this.imageView);
    }

}
