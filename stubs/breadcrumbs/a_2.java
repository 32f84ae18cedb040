// Stand-in for the crash-log SDK's breadcrumbs (com.b.a.a_2, minified; no registry serves it): the last messages
// and keys go to the log and are kept in memory for a crash report.
package com.b.a;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public final class a_2 {
    private static final Deque<String> breadcrumbs = new ArrayDeque<>();

    public static synchronized void a(String message) {
        if (breadcrumbs.size() == 64) {
            breadcrumbs.removeFirst();
        }
        breadcrumbs.addLast(message);
        Log.i("Breadcrumbs", message);
    }

    public static void a(String key, String value) {
        a(key + "=" + value);
    }
}
