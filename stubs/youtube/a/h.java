// Stand-in for the YouTube Android Player API (a jar served by no registry): the error reason of a failed standalone
// player start, and the strings and intents of the dialog that asks to install, update or enable the YouTube app,
// under the minified names the article part calls.
package com.google.android.youtube.player.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** The YouTube app's package, version and the intents to install or enable it. */
public final class h {
    public static String a() {
        return "1.2.2";
    }

    public static String a(Context context) {
        return "com.google.android.youtube";
    }

    /** Opens the app's settings page, where a disabled app is enabled. */
    public static Intent a(String packageName) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
    }

    /** Opens the app's store page, to install or update it. */
    public static Intent b(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public static String c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
