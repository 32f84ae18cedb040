/*
 * Runs one request per load and moves the page between three states: LOADING while a request runs,
 * DATA_LOADED once a value arrives, and ERROR when it fails. onCreateView binds the views, wires
 * pull-to-refresh and the retry button to refresh(), and starts the first load. refresh() goes
 * through the overridable onRefreshAgain when data is shown, and calls load() directly otherwise.
 * load() cancels a running request before starting the next, so only the latest result reaches the
 * views.
 */
package mobi.zennotix.android.pellatix.adw.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecom.destentor.nl.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import mobi.zennotix.android.common.rx.subscribers.BaseSubscriber;
import mobi.zennotix.android.common.rx.util.RxUtils;
import mobi.zennotix.android.pellatix.adw.enums.State;
import mobi.zennotix.android.pellatix.adw.enums.tracking.ScreenType;
import mobi.zennotix.android.pellatix.adw.interfaces.Refreshable;
import rx.Subscription;

/**
 * A page that loads its data with {@link #createRequest} into a list: a loading state, the list once the data is
 * there, an error view when the request fails. Pull to refresh loads again (when refresh is enabled).
 */
public abstract class BaseArticleFragment extends Fragment implements Refreshable {
    protected RecyclerView recyclerView;
    /**
     * Starts as LOADING, so the first load from onCreateView shows no refresh spinner.
     */
    protected State state = State.LOADING;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View errorView;
    private Unbinder unbinder;
    /**
     * Kept so that a newer load or onDestroyView can cancel the running request.
     */
    private Subscription request;

    protected abstract int getLayoutId();

    protected abstract f.c_2<?> createRequest(Context context);

    protected abstract void onDataLoaded(Object data);

    public abstract ScreenType getScreenType();

    public abstract RecyclerView.Adapter getAdapter();

    protected boolean useToolbar() {
        return false;
    }

    /** The room above the refresh spinner. */
    protected int getExtraPadding() {
        return 0;
    }

    /** How far the list's header reaches under the toolbar. */
    protected int getHeaderOffset() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.recyclerview);
        errorView = view.findViewById(R.id.layout_error);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setProgressViewOffset(false, 0, getExtraPadding());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        view.findViewById(R.id.button_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Runs on each view creation, so a page whose view is rebuilt loads again.
        load();
        return view;
    }

    /**
     * Valid only after onCreateView, because swipeRefreshLayout is assigned there.
     */
    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /** Loads the data again; the page keeps showing what it has until the new data is there. */
    @Override
    public void refresh() {
        if (state == State.DATA_LOADED) {
            onRefreshAgain();
        } else {
            load();
        }
    }

    public void onRefreshAgain() {
        load();
    }

    protected void onRefreshStarted() {
        // Reads the state before load() sets it to LOADING, so the spinner shows for a reload
        // after data or an error, but not for the first load.
        swipeRefreshLayout.setRefreshing(state != State.LOADING);
    }

    protected void onRefreshEnd() {
    }

    /** Hands the ads of the loaded data on; no ad service is here. */
    protected void onAdLoaded(Object ads) {
    }

    private void load() {
        // Cancelling first keeps a late result of the old request from overwriting the views and
        // state of the new one.
        if (request != null) {
            request.unsubscribe();
        }
        onRefreshStarted();
        state = State.LOADING;
        request = createRequest(getContext()).compose(new RxUtils.DefaultTransformer()).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object data) {
                // The state is set before onDataLoaded, so a subclass that reads it there sees
                // DATA_LOADED.
                state = State.DATA_LOADED;
                errorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                onDataLoaded(data);
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // An error hides the list even if older data was shown. Retry then loads again,
                // because the state is no longer DATA_LOADED.
                state = State.ERROR;
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                finishRefresh();
            }
        });
    }

    /**
     * Shared by success and error, so the spinner stops and onRefreshEnd runs either way.
     */
    private void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        onRefreshEnd();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbinding, so a result that arrives after the view is gone reaches no
        // subscriber.
        if (request != null) {
            request.unsubscribe();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
