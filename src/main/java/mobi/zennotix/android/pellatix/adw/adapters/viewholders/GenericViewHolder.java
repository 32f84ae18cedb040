package mobi.zennotix.android.pellatix.adw.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row that shows one item, with the space it wants before, after and between rows of its kind. */
public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {
    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public void recycle() {
    }

    public int getSpacingBefore(int position, int total) {
        return 0;
    }

    public int getSpacingAfter(int position, int total) {
        return 0;
    }

    public int getSpacingBetween(int position, int total) {
        return 0;
    }
}
