/*
 * Assigns WebViewHolder's layout field from source by id, failing with the field name if the view
 * is missing or not a FrameLayout. unbind nulls it and the target, so calling unbind again throws
 * IllegalStateException.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

public class WebViewHolder_ViewBinding<T extends WebViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;

    this.target = null;
  }
}
