// Stand-in for the YouTube Android Player API (a jar served by no registry): the error reason of a failed standalone
// player start, and the strings and intents of the dialog that asks to install, update or enable the YouTube app,
// under the minified names the article part calls.
package com.google.android.youtube.player;

import android.content.Intent;

/** The standalone player's result. */
public final class c_2 {
    public static b_2 a(Intent data) {
        String reason = data.getStringExtra("initialization_result");
        try {
            return reason != null ? b_2.valueOf(reason) : b_2.UNKNOWN_ERROR;
        } catch (IllegalArgumentException e) {
            return b_2.UNKNOWN_ERROR;
        }
    }
}
