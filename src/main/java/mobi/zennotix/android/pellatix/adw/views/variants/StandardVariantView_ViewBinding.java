/*
 * Extends the base binding with StandardVariantView's image and bottom layout, both required, and
 * clears them on unbind.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

public class StandardVariantView_ViewBinding<T extends StandardVariantView> extends AbstractVariantView_ViewBinding<T> {
  @UiThread
  public StandardVariantView_ViewBinding(T target, View source) {
    super(target, source);

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_standard_bottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind sets the shared field to null, and calling unbind
    // twice fails in the base class.
    T target = this.target;

    super.unbind();

    target.imageView = null;
    target.layoutBottom = null;
  }
}
