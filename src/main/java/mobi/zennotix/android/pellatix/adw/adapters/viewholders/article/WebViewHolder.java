/*
 * Hosts a WebView supplied by the bound WebContent in a FrameLayout, passing the action listener
 * through to createView. When that view is not already this frame's only child, it is detached
 * from any other parent and added here, so one WebView instance can move between holders. Spacing
 * before and after is the padding dimension from position 2 on; spacing between items is the
 * spacing dimension.
 */
package mobi.zennotix.android.pellatix.adw.adapters.viewholders.article;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.adapters.viewholders.GenericViewHolder;
import mobi.zennotix.android.pellatix.adw.listeners.ArticleActionListener;
import mobi.zennotix.android.pellatix.adw.models.web.WebContent;
import mobi.zennotix.android.pellatix.adw.utils.DimensionUtils;

public class WebViewHolder extends GenericViewHolder<WebContent> {
    /**
     * Shared by every instance: full width, with height wrapping the web content.
     */
    private static final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    @BindView(R.id.layout_frame)
    FrameLayout layout;
    /**
     * Handed to WebContent.createView on every bind.
     */
    private final ArticleActionListener webViewProvider;

    public WebViewHolder(View itemView, ArticleActionListener webViewProvider) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.webViewProvider = webViewProvider;
    }

    @Override
    public final void bind(@Nullable WebContent webContent) {
        if (webContent != null) {
            WebView webView = webContent.createView(layout.getContext(), webViewProvider);
            // When the same WebView is already the frame's only child, the layout is left
            // untouched on rebind.
            if (layout.getChildCount() != 1 || layout.getChildAt(0) != webView) {
                layout.removeAllViews();
                //noinspection ConstantConditions
                if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                layout.addView(webView, layoutParams);
            }
        }
    }

    @Override
    public int getSpacingBefore(int position, int total) {
        // Uses padding rather than spacing here; positions 0 and 1 get 0.
        return position > 1 ? DimensionUtils.getDimensions(itemView.getContext()).padding : 0;
    }

    @Override
    public int getSpacingAfter(int position, int total) {
        return position > 1 ? DimensionUtils.getDimensions(itemView.getContext()).padding : 0;
    }

    @Override
    public final int getSpacingBetween(int position, int total) {
        return DimensionUtils.getDimensions(itemView.getContext()).spacing;
    }
}
