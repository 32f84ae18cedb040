/*
 * A downloadable file of an article: its URL and its extension.
 */
package mobi.zennotix.android.pellatix.adw.models.article.content;

public class DownloadContent {
    public String url;
    public String extension;
}
