/*
 * Starts share and mail intents.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import mobi.zennotix.android.pellatix.adw.models.article.ShareLink;

public final class ShareUtils {
    /** Shares the link with the given app, or with any app that takes text where that one is missing. */
    public static void shareWithApp(Context context, ShareLink link, String packageName, String query) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, link.title)
                .putExtra(Intent.EXTRA_TEXT, link.url + query);
        intent.setPackage(packageName);
        if (!IntentUtils.canHandle(context, intent)) {
            // The package is cleared before the chooser wraps the intent, so every app that
            // accepts text is offered.
            intent.setPackage(null);
            intent = Intent.createChooser(intent, link.title);
        }
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // A null recipient gives a bare mailto: URI with no address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to != null ? to : "")))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }
}
