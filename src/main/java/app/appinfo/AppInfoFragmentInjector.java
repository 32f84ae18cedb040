/*
 * Writes the given Temptation straight into the fragment's temptation field, with no checks.
 */
package app.appinfo;

import com.pritefen.settings.AppInfoFragment;
import com.pellatix.temptationsdk.Temptation;

public final class AppInfoFragmentInjector {

    public static void injectTemptation(AppInfoFragment instance, Temptation value) {
        instance.temptation = value;
    }
}
