/*
 * Told when a video is tapped, with the tapped view and the video's content.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

import android.view.View;

import mobi.zennotix.android.pellatix.adw.models.article.content.VideoContent;

public interface ClipClickListener {
    void onVideoClicked(View view, VideoContent videoContent);
}
