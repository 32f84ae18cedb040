/*
 * Text-only tile that shows the intro text after the formatted date, with the date drawn in a
 * typeface loaded from assets. The text color also goes to the label, the intro and the label
 * icon, and the background color goes to the outer layout. The label row is hidden together with
 * the label. Clearing resets the icon tint because there is no image to clear.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.utils.DateFormatter;
import mobi.zennotix.android.pellatix.adw.utils.TypefaceSpan;
import mobi.zennotix.android.pellatix.adw.views.EllipsizeTextView;
import mobi.zennotix.android.pellatix.adw.views.ForegroundPercentRelativeLayout;

/**
 * TextVariantView is a combination of a {@link AbstractVariantView}, a label with an icon
 * and a {@link ForegroundPercentRelativeLayout}. The text has two styles (one for the date, one for the content).
 */
public class TextVariantView extends AbstractVariantView
{

    /**
     * Loaded in the constructor, after the base constructor has already bound the views.
     */
    private final Typeface typeface;

    @BindView(R.id.layout_variant_text) ForegroundPercentRelativeLayout foregroundPercentRelativeLayout;
    @BindView(R.id.layout_label) LinearLayout layoutLabel;
    @BindView(R.id.textview_intro) EllipsizeTextView textViewIntro;
    @BindView(R.id.imageview_label) ImageView imageViewIcon;

    public TextVariantView (final Context context)
    {
        super (context);

        this.typeface = Typeface.createFromAsset (context.getAssets (),
                context.getResources ().getString (R.string.typeface_flama_semicond_700));
    }

    @Override
    protected int getLayoutId ()
    {
        return R.layout.listitem_variant_text;
    }

    @Override
    protected final void bindTimestampAndTitle ()
    {
        super.bindTimestampAndTitle ();
        // Example: a timestamp with intro "Rain tonight" gives the formatted date, a space and
        // "Rain tonight". With no intro only the date shows, and with no timestamp the intro alone
        // is set, which may be null.
        if (!TextUtils.isEmpty (this.item.timestamp))
        {
            final SpannableString spannableString = new SpannableString (DateFormatter.format (this.item.timestamp));
            // The span covers exactly the date, so the appended space and intro keep the view's
            // own typeface.
            spannableString.setSpan (new TypefaceSpan (this.typeface), 0, spannableString.length (),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            CharSequence charsequence = spannableString;
            if (this.item.intro != null)
            {
                charsequence = TextUtils.concat (spannableString, " ", this.item.intro);
            }
            this.textViewIntro.setText (charsequence);
        }
        else
        {
            this.textViewIntro.setText (this.item.intro);
        }
    }

    @Override
    protected final void clearContent ()
    {
        super.clearContent ();
        // The label icon is the only image in this variant, so its tint is cleared here rather than in
        // clearImage.
        this.imageViewIcon.getDrawable ().clearColorFilter ();
    }

    @Override
    protected void setColorText (final int colorText)
    {
        super.setColorText (colorText);
        this.textViewLabel.setTextColor (colorText);
        this.textViewIntro.setTextColor (colorText);
        // MULTIPLY tints the icon by the text color, and a white color leaves its colors
        // unchanged. The filter stays on the drawable until clearContent removes it.
        this.imageViewIcon.getDrawable ().setColorFilter (colorText, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    protected void setColorBackground (final int colorBackground)
    {
        // The outer layout takes the background, not the tile itself.
        this.foregroundPercentRelativeLayout.setBackgroundColor (colorBackground);
    }

    @Override
    protected final void bindLabel ()
    {
        super.bindLabel ();

        final boolean hasLabel = !TextUtils.isEmpty (this.item.label);
        // The label row uses the same empty check as the label text in the base method.
        this.layoutLabel.setVisibility (hasLabel ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void clearImage ()
    {
        // There is no image on the TextVariantView.
    }

}
