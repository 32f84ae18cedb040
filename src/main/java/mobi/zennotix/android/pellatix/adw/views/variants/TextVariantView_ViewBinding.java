/*
 * Extends the base binding with the four TextVariantView views, all required, and releases them on
 * unbind. It runs inside the base view constructor, before TextVariantView's own constructor loads
 * the typeface.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.views.EllipsizeTextView;
import mobi.zennotix.android.pellatix.adw.views.ForegroundPercentRelativeLayout;

public class TextVariantView_ViewBinding<T extends TextVariantView> extends AbstractVariantView_ViewBinding<T> {
  @UiThread
  public TextVariantView_ViewBinding(T target, View source) {
    super(target, source);

    target.foregroundPercentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_variant_text, "field 'foregroundPercentRelativeLayout'", ForegroundPercentRelativeLayout.class);
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    target.textViewIntro = Utils.findRequiredViewAsType(source, R.id.textview_intro, "field 'textViewIntro'", EllipsizeTextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageview_label, "field 'imageViewIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target must be captured before super.unbind nulls it; afterwards the four subclass views
    // are cleared, and a repeated unbind fails in the base class first.
    T target = this.target;

    super.unbind();

    target.foregroundPercentRelativeLayout = null;
    target.layoutLabel = null;
    target.textViewIntro = null;
    target.imageViewIcon = null;
  }
}
