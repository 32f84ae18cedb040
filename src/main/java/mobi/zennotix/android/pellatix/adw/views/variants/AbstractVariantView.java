/*
 * Base tile for one news-feed item: the constructor inflates the layout a subclass names, binds
 * its views and resources through ButterKnife and makes the whole tile its own click listener.
 * bindItem stores the item, fills timestamp and title, and picks text and background colors from
 * the item's color scheme. It then calls the hooks bindTimestampAndTitle and bindLabel, while a
 * null item instead runs clearContent. Subclasses supply the layout and image handling and may
 * override the color and binding hooks, which read the stored item and so must only run while a
 * non-null item is bound. Subclasses that load images need setImageLoader called before bindItem.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.SoftHyphenTextView;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.adw.listeners.FeedClickListener;
import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.SingleItem;
import mobi.zennotix.android.pellatix.adw.utils.ColorUtils;
import mobi.zennotix.android.pellatix.adw.utils.DateFormatter;
import mobi.zennotix.android.pellatix.adw.utils.ImageLoaderUtils.ImageLoader;
import mobi.zennotix.android.pellatix.adw.views.RatioFrameLayout;

/**
 * Clients should extend {@link AbstractVariantView}
 */
public abstract class AbstractVariantView extends RatioFrameLayout implements View.OnClickListener
{

    /**
     * Resource colors and dimensions filled by the generated binding; the two dimensions are
     * already in pixels, which matches the COMPLEX_UNIT_PX unit used when sizing the title.
     */
    @BindColor(R.color.white) int colorWhite;
    @BindColor(R.color.primary) int colorRed;
    @BindDimen(R.dimen.textsize_xxlarge) float textsizeXxLarge;
    @BindDimen(R.dimen.textsize_tiles_feed) float textsizeDefault;

    /**
     * Timestamp and shadow views are optional in a layout and may stay null, while title and label
     * must be present or binding fails.
     */
    @BindView(R.id.textview_timestamp) @Nullable TextView textViewTimestamp;
    @BindView(R.id.textview_title) SoftHyphenTextView textViewTitle;
    @BindView(R.id.textview_label) SoftHyphenTextView textViewLabel;
    @BindView(R.id.shadow_tile) @Nullable View viewShadow;

    /**
     * The item is null until bindItem runs and again after a null item is bound.
     */
    protected FeedClickListener feedClickListener;
    protected ImageLoader imageLoader;
    protected SingleItem item;

    public AbstractVariantView (final Context context)
    {
        this (context, '\0');
    }

    /**
     * The char parameter is not read. Inflation must finish before ButterKnife.bind, which uses
     * the generated binding for the runtime class and fills fields of both this class and the
     * subclass. Because this runs inside the super constructor, a subclass field bound here must
     * not have an initializer, which would run afterwards and overwrite the bound view.
     */
    public AbstractVariantView (final Context context, @Nullable final char ignore)
    {
        super (context, null, 0);
        LayoutInflater.from (getContext ()).inflate (getLayoutId (), this);

        ButterKnife.bind (this);
        this.setOnClickListener (this);
        // The shadow is shown only when the layout contains one.
        if (this.viewShadow != null)
        {
            this.viewShadow.setVisibility (View.VISIBLE);
        }
    }

    /**
     * Called from the constructor before any subclass constructor body runs, so implementations
     * should return a constant and not depend on subclass fields.
     */
    protected abstract int getLayoutId ();

    public void setFeedClickListener (final FeedClickListener feedClickListener)
    {
        this.feedClickListener = feedClickListener;
    }

    public void setImageLoader (final ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    /**
     * Called from clearContent when a null item is bound.
     */
    public abstract void clearImage ();

    /**
     * Timestamp and title are filled here and again in bindTimestampAndTitle, so an override of
     * that hook sees the base values already set.
     */
    @CallSuper
    public void bindItem (final SingleItem item)
    {
        this.item = item;

        if (this.item == null)
        {
            this.clearContent ();
            return;
        }

        if (this.textViewTimestamp != null)
        {
            // An empty or null timestamp clears the field, so a rebound view does not keep a
            // previous item's time.
            if (!TextUtils.isEmpty (item.timestamp))
            {
                final String timestamp = DateFormatter.format (item.timestamp);
                this.textViewTimestamp.setText (timestamp);
            }
            else
            {
                this.textViewTimestamp.setText ("");
            }
        }
        // view type 2 gets the large title size
        this.textViewTitle.setTextSize (TypedValue.COMPLEX_UNIT_PX,
                (this.item.viewType == 2) ? this.textsizeXxLarge : this.textsizeDefault);
        this.textViewTitle.setText (item.title);

        if (this.item.colorScheme != null)
        {
            // Unparseable values fall back to white text and the primary color for the background.
            final int colorText = ColorUtils.parseColor (this.item.colorScheme.textColor, Color.WHITE);
            final int colorBackground = ColorUtils.parseColor (this.item.colorScheme.backgroundColor, this.colorRed);

            this.setColorText (colorText);
            this.setColorBackground (colorBackground);
        }
        else
        {
            this.setColorText (this.colorWhite);
            this.setColorBackground (this.colorRed);
        }
        // The hooks run last, after the colors, so their overrides can change what was set above.
        this.bindTimestampAndTitle ();
        this.bindLabel ();
    }

    /**
     * Only the text and image are reset; colors and label visibility keep their last values.
     */
    @CallSuper
    protected void clearContent ()
    {
        this.clearImage ();
        this.textViewTitle.setText ("");
        this.textViewLabel.setText ("");
        if (this.textViewTimestamp != null)
        {
            this.textViewTimestamp.setText ("");
        }
    }

    /**
     * Sets the timestamp, the title and the title's font size
     */
    @CallSuper
    protected void bindTimestampAndTitle ()
    {
        if (this.textViewTimestamp != null)
        {
            if (!TextUtils.isEmpty (this.item.timestamp))
            {
                final String timestamp = DateFormatter.format (this.item.timestamp);
                this.textViewTimestamp.setText (timestamp);
            }
            else
            {
                this.textViewTimestamp.setText ("");
            }
        }

        // Example: viewType 2 gets textsize_xxlarge and every other value gets
        // textsize_tiles_feed, both applied as pixels.
        this.textViewTitle.setTextSize (TypedValue.COMPLEX_UNIT_PX,
                (this.item.viewType == 2) ? this.textsizeXxLarge : this.textsizeDefault);
        this.textViewTitle.setText (this.item.title);
    }

    /**
     * Sets the text color. If the {@link SingleItem} has no color scheme, white is used.
     */
    protected void setColorText (int colorText)
    {
        // Reads this.item, so it must only run while a non-null item is bound. With no scheme, the
        // passed color is ignored and white is used.
        if (this.item.colorScheme == null)
        {
            colorText = this.colorWhite;
        }

        // The label is not colored here, so subclasses color it if they need to.
        this.textViewTitle.setTextColor (colorText);
        if (this.textViewTimestamp != null)
        {
            this.textViewTimestamp.setTextColor (colorText);
        }
    }

    /**
     * Sets the background color.
     */
    protected void setColorBackground (final int colorBackground)
    {
        // Optional
        // Implementation in subclasses
    }

    /**
     * An empty or null label is hidden with GONE, so it takes no space in the layout.
     */
    @CallSuper
    protected void bindLabel ()
    {
        if (!TextUtils.isEmpty (this.item.label))
        {
            this.textViewLabel.setVisibility (View.VISIBLE);
            this.textViewLabel.setText (this.item.label);
        }
        else
        {
            this.textViewLabel.setVisibility (View.GONE);
        }
    }

    @Override
    public void onClick (final View v)
    {
        // Does nothing unless a listener is set and a non-null item is bound.
        if (this.feedClickListener == null || this.item == null)
        {
            return;
        }
        // The id, type, url and title are read from the item bound at click time.
        this.feedClickListener.onFeedItemClick (this.item.id, this.item.type, this.item.url, this.item.title);
    }
}
