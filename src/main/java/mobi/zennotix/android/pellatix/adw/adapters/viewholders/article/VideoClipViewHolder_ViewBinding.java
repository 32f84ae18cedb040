/*
 * Assigns VideoClipViewHolder's thumbnail view by id and attaches a click listener to the media
 * control button that calls playVideoClip. Both lookups fail with a descriptive message if a view
 * is missing. unbind clears the field, detaches the listener and drops the target; a second call
 * throws IllegalStateException.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.RatioImageView;

public class VideoClipViewHolder_ViewBinding<T extends VideoClipViewHolder> implements Unbinder {
  protected T target;

  private View mediaControlView;

  @UiThread
  public VideoClipViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageViewThumbnail'", RatioImageView.class);
    mediaControlView = Utils.findRequiredView(source, R.id.imagebutton_media_control, "method 'playVideoClip'");
    // ButterKnife's debouncing listener ignores clicks that follow one another too quickly, so one
    // burst of taps starts playback only once.
    mediaControlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.playVideoClip(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewThumbnail = null;

    // Removing the listener stops the button from calling into a target whose fields have been
    // cleared.
    mediaControlView.setOnClickListener(null);
    mediaControlView = null;

    this.target = null;
  }
}
