/*
 * Assigns TableViewHolder's container, table layout and header text view from source by id.
 * findRequiredViewAsType fails if a view is missing or of the wrong type, naming the field in its
 * message. unbind nulls those fields and the target; a second call throws IllegalStateException.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.TextView;

public class TableViewHolder_ViewBinding<T extends TableViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TableViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tableContainer = Utils.findRequiredViewAsType(source, R.id.table_container, "field 'tableContainer'", LinearLayout.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TableLayout.class);
    target.textviewHeader = Utils.findRequiredViewAsType(source, R.id.textview_header, "field 'textviewHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableContainer = null;
    target.tableLayout = null;
    target.textviewHeader = null;

    // Clearing target is what makes a repeated unbind throw instead of running twice.
    this.target = null;
  }
}
