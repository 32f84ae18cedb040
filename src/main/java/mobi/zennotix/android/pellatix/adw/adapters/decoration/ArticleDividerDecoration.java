/*
 * Gives each article row top and bottom space chosen by its own holder, based on where the row
 * sits in a run of rows with the same view type.
 */
package mobi.zennotix.android.pellatix.adw.adapters.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mobi.zennotix.android.pellatix.adw.adapters.viewholders.GenericViewHolder;

/** Spaces the rows of an article as each row asks: before the first of its kind, between, and after the last. */
public class ArticleDividerDecoration extends RecyclerView.ItemDecoration {
    public ArticleDividerDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder.getAdapterPosition();
        // Rows whose holder isn't a GenericViewHolder, such as the article's extra rows, get no
        // space. Neither do rows that no longer have an adapter position.
        if (!(holder instanceof GenericViewHolder) || position == RecyclerView.NO_POSITION) {
            return;
        }
        GenericViewHolder row = (GenericViewHolder) holder;
        RecyclerView.Adapter adapter = parent.getAdapter();
        int total = adapter.getItemCount();
        int type = adapter.getItemViewType(position);
        // Runs are found by comparing view types with the neighbours. In three text rows in a row,
        // the first gets its before space, the other two get their between space, and only the
        // third also gets its after space.
        boolean firstOfKind = position == 0 || adapter.getItemViewType(position - 1) != type;
        boolean lastOfKind = position == total - 1 || adapter.getItemViewType(position + 1) != type;
        outRect.top = firstOfKind ? row.getSpacingBefore(position, total) : row.getSpacingBetween(position, total);
        outRect.bottom = lastOfKind ? row.getSpacingAfter(position, total) : 0;
    }
}
