/*
 * Returns the CookieHelper that AppServicesModule creates from the given Context, and throws
 * NullPointerException if the helper comes back null.
 */
package app.di;

import android.content.Context;
import com.pritefen.webview.CookieHelper;

public abstract class CookieModule implements dagger.internal.Factory {

    public static CookieHelper provideCookieHelper(Context context) {
        return (CookieHelper) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideCookieHelper(context));
    }
}
