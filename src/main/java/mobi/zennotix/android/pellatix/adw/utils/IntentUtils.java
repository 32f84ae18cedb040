/*
 * Tells whether any activity resolves the intent, by asking the package manager.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    public static boolean canHandle(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
