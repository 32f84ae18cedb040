/*
 * Static setters that place a CookieHelper and a RegionDao into MainActivity's fields. The DAO
 * goes into the field named historyDao, and each call overwrites the earlier value.
 */
package app.injection;

import com.pritefen.MainActivity;
import com.pritefen.webview.CookieHelper;
import dao.RegionDao;

public final class MainActivityInjector {

    public static void injectCookieHelper(MainActivity instance, CookieHelper cookieHelper) {
        instance.cookieHelper = cookieHelper;
    }

    public static void injectHistoryDao(MainActivity instance, RegionDao historyDao) {
        instance.historyDao = historyDao;
    }
}
