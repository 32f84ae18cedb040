/*
 * Connects AbstractVariantView's annotated fields to the inflated views and resources; ButterKnife
 * creates it from the view's constructor, and subclass bindings extend it and call this
 * constructor first. Views are looked up in the given source, and colors and dimensions in its
 * context's resources. unbind nulls the view references once and fails on a second call.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.SoftHyphenTextView;
import mobi.zennotix.android.common.views.TextView;

public class AbstractVariantView_ViewBinding<T extends AbstractVariantView> implements Unbinder
{
  protected T target;

  @UiThread
  public AbstractVariantView_ViewBinding(T target, View source)
  {
    this.target = target;

    // The optional lookup yields null when the layout lacks a timestamp; the required lookups fail
    // instead and name the field in the error.
    target.textViewTimestamp = Utils.findOptionalViewAsType(source, R.id.textview_timestamp, "field 'textViewTimestamp'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", SoftHyphenTextView.class);
    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.textview_label, "field 'textViewLabel'", SoftHyphenTextView.class);
    // A plain lookup, so the shadow stays null when the layout has none.
    target.viewShadow = source.findViewById(R.id.shadow_tile);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors resolve against the context's theme, and dimensions come back as pixel floats.
    target.colorWhite = Utils.getColor(res, theme, R.color.white);
    target.colorRed = Utils.getColor(res, theme, R.color.primary);
    target.textsizeXxLarge = res.getDimension(R.dimen.textsize_xxlarge);
    target.textsizeDefault = res.getDimension(R.dimen.textsize_tiles_feed);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared; the resolved color and size values stay in the target.
    target.textViewTimestamp = null;
    target.textViewTitle = null;
    target.textViewLabel = null;
    target.viewShadow = null;

    this.target = null;
  }
}
