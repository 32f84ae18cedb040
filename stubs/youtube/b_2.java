// Stand-in for the YouTube Android Player API (a jar served by no registry): the error reason of a failed standalone
// player start, and the strings and intents of the dialog that asks to install, update or enable the YouTube app,
// under the minified names the article part calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

/** Why the player could not start. */
public enum b_2 {
    SUCCESS, INTERNAL_ERROR, UNKNOWN_ERROR, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, SERVICE_INVALID,
    ERROR_CONNECTING_TO_SERVICE, CLIENT_LIBRARY_UPDATE_REQUIRED, NETWORK_ERROR, DEVELOPER_KEY_INVALID, INVALID_APPLICATION_SIGNATURE;

    /** Starts the dialog's intent (install, update or enable) when the dialog is confirmed. */
    public static class a_2 implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final Intent intent;

        public a_2(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                dialog.dismiss();
            }
        }
    }
}
