/*
 * The title and URL that ShareUtils puts into the share intent.
 */
package mobi.zennotix.android.pellatix.adw.models.article;

public class ShareLink {
    public String title;
    public String url;
}
