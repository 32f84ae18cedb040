/*
 * A video row of an article: its source, page and embed URLs, and thumbnail, as handed to
 * ClipClickListener.
 */
package mobi.zennotix.android.pellatix.adw.models.article.content;

import mobi.zennotix.android.pellatix.adw.enums.VideoSource;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;

public class VideoContent extends ArticleComponent {
    public VideoSource source;
    public String url;
    public String embedUrl;
    public String thumbnailUrl;
}
