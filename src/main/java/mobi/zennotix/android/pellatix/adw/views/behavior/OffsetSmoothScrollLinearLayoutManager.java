/*
 * Linear layout manager whose smooth scroll lands the target item a set distance below the top of
 * the list, not at the nearest edge.
 */
package mobi.zennotix.android.pellatix.adw.views.behavior;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/** Smooth scrolls an item to the top, less {@link #offset} pixels (room for the toolbar). */
public class OffsetSmoothScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Pixels left free above the target once it lands; 0 puts it flush with the top.
     */
    public int offset;

    public OffsetSmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // End edges and the snap preference are ignored: with boxStart 0, offset 56 and
                // the view at 300 this returns -244, moving the view up until it starts at 56.
                return boxStart + offset - viewStart;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
