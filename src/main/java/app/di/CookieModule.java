package app.di;

import android.content.Context;
import com.pritefen.webview.CookieHelper;

public abstract class CookieModule implements ue.d_2 {

    /**
     * Builds the CookieHelper from the Context via AppServicesModule.INSTANCE.
     */
    public static CookieHelper provideCookieHelper(Context context) {
        return (CookieHelper) ue.c_2.c(AppServicesModule.INSTANCE.provideCookieHelper(context));
    }
}
