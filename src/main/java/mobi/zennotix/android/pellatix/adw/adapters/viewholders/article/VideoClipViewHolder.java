/*
 * Shows a video clip's thumbnail and reports taps on its media control button to a
 * ClipClickListener, together with the clip bound last. bind stores the clip for the click handler
 * and loads the URL chosen by getThumbNail, and recycle clears the image when the holder is
 * reused.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.RatioImageView;
import mobi.zennotix.android.pellatix.adw.adapters.viewholders.BaseViewHolder;
import mobi.zennotix.android.pellatix.adw.enums.VideoSource;
import mobi.zennotix.android.pellatix.adw.listeners.ClipClickListener;
import mobi.zennotix.android.pellatix.adw.models.article.content.VideoContent;
import mobi.zennotix.android.pellatix.adw.utils.DimensionUtils;
import mobi.zennotix.android.pellatix.adw.utils.ImageUtils;

public class VideoClipViewHolder extends BaseViewHolder {
    @BindView(R.id.imageview)
    RatioImageView imageViewThumbnail;

    private final ClipClickListener clickListener;

    /**
     * The clip from the latest bind; it may be null, and it is passed as-is to the click listener.
     */
    private VideoContent clip;

    public VideoClipViewHolder(View view, ImageUtils.ImageLoader imageLoader, ClipClickListener clickListener) {
        super(view, imageLoader);
        ButterKnife.bind(this, view);
        this.clickListener = clickListener;
    }

    @Override
    public final void recycle() {
        ImageUtils.ImageLoader.clear(imageViewThumbnail);
    }

    @Override
    public final void bind(Object item) {
        clip = (VideoContent) item;
        // A null clip sends an empty URL to the loader, along with the same black colour resource.
        imageLoader.load(imageViewThumbnail, clip != null ? getThumbNail(clip) : "", R.color.black);
    }

    @OnClick(R.id.imagebutton_media_control)
    public void playVideoClip(View view) {
        // Only the view is checked, so a tap before bind or after a null bind reports a null clip.
        if (view != null) {
            clickListener.onVideoClicked(view, clip);
        }
    }

    @Override
    public final int getSpacingBetween(int position, int total) {
        return DimensionUtils.getDimensions(itemView.getContext()).spacing;
    }

    /**
     * Choice order: an explicit thumbnailUrl, then, for a YouTube source with a URL, an address
     * built from that URL, otherwise an empty string.
     */
    private String getThumbNail(VideoContent clip) {

        if (!TextUtils.isEmpty(clip.thumbnailUrl)) {

            return clip.thumbnailUrl;
        } else if (VideoSource.YOUTUBE == clip.source && !TextUtils.isEmpty(clip.url)) {

            // Only the last path segment of clip.url is used; query parameters are not read.
            return "http://img.youtube.com/vi/" + Uri.parse(clip.url).getLastPathSegment() + "/0.jpg";
        } else {

            return "";
        }
    }
}
