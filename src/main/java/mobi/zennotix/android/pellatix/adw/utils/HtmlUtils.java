package mobi.zennotix.android.pellatix.adw.utils;

/** Wraps an HTML fragment in a page that fits the screen's width. */
public final class HtmlUtils {
    public static String prepareHtml(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"margin:0\">"
                + html + "</body></html>";
    }
}
