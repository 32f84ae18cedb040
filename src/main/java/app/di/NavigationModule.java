/*
 * Returns the WebViewHelper that AppServicesModule creates from the given Context, and raises
 * NullPointerException here if the helper is null.
 */
package app.di;

import android.content.Context;
import web.WebViewHelper;

public abstract class NavigationModule implements dagger.internal.Factory {

    public static WebViewHelper provideNavigation(Context context) {
        return (WebViewHelper) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideWebViewHelper(context));
    }
}
