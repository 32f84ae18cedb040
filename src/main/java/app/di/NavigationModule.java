package app.di;

import android.content.Context;
import web.WebViewHelper;

public abstract class NavigationModule implements ue.d_2 {

    /**
     * Builds the WebViewHelper from the Context via AppServicesModule.INSTANCE.
     */
    public static WebViewHelper provideNavigation(Context context) {
        return (WebViewHelper) ue.c_2.c(AppServicesModule.INSTANCE.provideWebViewHelper(context));
    }
}
