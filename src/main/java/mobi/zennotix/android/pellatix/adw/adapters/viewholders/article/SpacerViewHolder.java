package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.view.View;

import mobi.zennotix.android.pellatix.adw.adapters.viewholders.GenericViewHolder;

/** The empty row under the toolbar at the top of an article without a header picture. */
public class SpacerViewHolder extends GenericViewHolder<Object> {
    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) {
    }
}
