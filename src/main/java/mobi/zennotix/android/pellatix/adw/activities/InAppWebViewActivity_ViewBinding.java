/*
 * Assigns the required WebView from the layout to an InAppWebViewActivity when ButterKnife binds
 * it, throwing if the view is absent. unbind() clears that field and the target, and calling it
 * again throws IllegalStateException.
 */
package mobi.zennotix.android.pellatix.adw.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mecom.destentor.nl.R;

public class InAppWebViewActivity_ViewBinding<T extends InAppWebViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InAppWebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.webView = null;

        this.target = null;
    }
}
