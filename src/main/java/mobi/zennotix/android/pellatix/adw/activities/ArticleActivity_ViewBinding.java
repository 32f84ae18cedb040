/*
 * Copies the toolbar and logo views and three host-name strings into an ArticleActivity when
 * ButterKnife binds it, failing if either view is missing from the layout. unbind() clears only
 * the two view fields and the target reference, leaving the strings set, and a second unbind()
 * throws IllegalStateException.
 */
package mobi.zennotix.android.pellatix.adw.activities;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ArticleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The toolbar id comes from the imported R class, while the logo id and strings come from
        // the fully qualified one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageViewLogo = Utils.findRequiredViewAsType(source, com.mecom.destentor.nl.R.id.imageView_logo, "field 'imageViewLogo'", ImageView.class);

        Resources res = source.getResources();
        target.hostnameApi = res.getString(com.mecom.destentor.nl.R.string.API_BASE_HOST_NAME);
        target.hostnameWebsite = res.getString(com.mecom.destentor.nl.R.string.WEBSITE_HOST_NAME);
        target.hostnameWebsiteWithWWWPrefix = res.getString(com.mecom.destentor.nl.R.string.WEBSITE_HOST_NAME_WWW);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.imageViewLogo = null;

        this.target = null;
    }
}
