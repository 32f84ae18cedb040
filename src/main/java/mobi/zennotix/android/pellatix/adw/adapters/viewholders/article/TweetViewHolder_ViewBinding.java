/*
 * Assigns TweetViewHolder's frameLayout from source by id, failing with the field name if the view
 * is missing or not a FrameLayout. unbind nulls it and the target, so a second unbind throws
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

public class TweetViewHolder_ViewBinding<T extends TweetViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TweetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout_tweet, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;

    this.target = null;
  }
}
