/*
 * Connects an ArticleFragment to its views and resources. The constructor looks up the live-blog
 * update count view, sets its click handler and reads a size and a text; unbind undoes the view
 * links. unbind must come after construction and only once.
 */
package mobi.zennotix.android.pellatix.adw.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.common.views.TextView;

public class ArticleFragment_ViewBinding<T extends ArticleFragment> implements Unbinder {
    protected T target;

    private View view2131165421;

    @UiThread
    public ArticleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required view: if the layout lacks this id, the lookup throws rather than leaving the
        // field null.
        view = Utils.findRequiredView(source, R.id.textview_num_liveblog_updates, "field 'textViewNumUpdates' and method 'onClickDownloadUpdates'");
        target.textViewNumUpdates = Utils.castView(view, R.id.textview_num_liveblog_updates, "field 'textViewNumUpdates'", TextView.class);
        view2131165421 = view;
        // The debouncing listener drops clicks that follow another too quickly, so quick repeated
        // taps call onClickDownloadUpdates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDownloadUpdates(p0);
            }
        });

        Resources res = source.getResources();
        // Resource values are read once here, and unbind does not clear them.
        target.swipeRefreshExtraPadding = res.getDimensionPixelSize(R.dimen.pull_to_refresh_extra_padding);
        target.noUpdatesText = res.getString(R.string.liveblog_no_updates);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.textViewNumUpdates = null;

        view2131165421.setOnClickListener(null);
        view2131165421 = null;

        this.target = null;
    }
}
