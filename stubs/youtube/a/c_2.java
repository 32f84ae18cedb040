// Stand-in for the YouTube Android Player API (a jar served by no registry): the error reason of a failed standalone
// player start, and the strings and intents of the dialog that asks to install, update or enable the YouTube app,
// under the minified names the article part calls.
package com.google.android.youtube.player.a;

import android.content.Context;

/** The texts of the dialogs: missing (b, c, d), disabled (e, f, g_3), update required (h, i, j). */
public class c_2 {
    public final String b = "YouTube-app ontbreekt";
    public final String c = "Installeer de YouTube-app om deze video te bekijken.";
    public final String d = "Installeren";
    public final String e = "YouTube-app uitgeschakeld";
    public final String f = "Schakel de YouTube-app in om deze video te bekijken.";
    public final String g_3 = "Inschakelen";
    public final String h = "YouTube-app bijwerken";
    public final String i = "Werk de YouTube-app bij om deze video te bekijken.";
    public final String j = "Bijwerken";

    public c_2(Context context) {
    }
}
