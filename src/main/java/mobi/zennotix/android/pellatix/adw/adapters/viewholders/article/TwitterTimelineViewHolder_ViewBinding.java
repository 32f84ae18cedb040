/*
 * Assigns TwitterTimelineViewHolder's listView from source by id, failing with the field name if
 * the view is missing or not a ListView. unbind nulls the field and the target; calling it again
 * throws IllegalStateException.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

public class TwitterTimelineViewHolder_ViewBinding<T extends TwitterTimelineViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TwitterTimelineViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_twitter_timeline, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
