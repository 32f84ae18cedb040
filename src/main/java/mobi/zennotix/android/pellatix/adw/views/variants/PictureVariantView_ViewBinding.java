/*
 * Adds PictureVariantView's main and overlay image views to the base binding, both required in the
 * layout.
 */
package mobi.zennotix.android.pellatix.adw.views.variants;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

public class PictureVariantView_ViewBinding<T extends PictureVariantView> extends AbstractVariantView_ViewBinding<T> {
  @UiThread
  public PictureVariantView_ViewBinding(T target, View source) {
    super(target, source);

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.imageViewOverlay = Utils.findRequiredViewAsType(source, R.id.imageview_overlay, "field 'imageViewOverlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind nulls the shared field, and a second unbind fails
    // in the base class before anything is cleared.
    T target = this.target;

    super.unbind();

    target.imageView = null;
    target.imageViewOverlay = null;
  }
}
