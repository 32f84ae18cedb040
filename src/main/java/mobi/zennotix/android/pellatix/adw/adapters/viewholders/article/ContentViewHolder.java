/*
 * Shows the text of an article component in the textview_content view.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.view.View;
import android.widget.TextView;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.adapters.viewholders.GenericViewHolder;
import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;

/** A text row of an article (text, live-blog item). */
public class ContentViewHolder extends GenericViewHolder<Object> {
    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so the item must be an ArticleComponent. Whatever its subtype, only
     * its text field is shown.
     */
    @Override
    public void bind(Object item) {
        ((TextView) itemView.findViewById(R.id.textview_content)).setText(((ArticleComponent) item).text);
    }
}
