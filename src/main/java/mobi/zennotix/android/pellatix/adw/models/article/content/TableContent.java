/*
 * A table row of an article. Its arrays start empty, so a table built without them has no headers
 * or rows instead of null.
 */
package mobi.zennotix.android.pellatix.adw.models.article.content;

import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;

public class TableContent extends ArticleComponent {
    public String title;
    public String[] headers = new String[0];
    public String[] rowHeaders = new String[0];
    public String[][] rows = new String[0][];
}
