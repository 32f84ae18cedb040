// Stand-in for Twitter Kit (discontinued, served by no registry): the members the article part calls, under the
// minified names it calls them by. Tweets and timelines come from the Twitter API stand-in (stubs/content/TwitterRoutes.kt)
// at the setting TwitterApi.BASE_URL_SETTING.
package c.a.a.a;

import android.util.Log;

/** The SDK's logger. */
public class c_2 {
    private static final c_2 LOGGER = new c_2();

    public static c_2 b() {
        return LOGGER;
    }

    public void a(String tag, String message) {
        Log.w(tag, message);
    }
}
