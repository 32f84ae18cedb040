/*
 * Tells YouTube videos apart from every other video source.
 */
package mobi.zennotix.android.pellatix.adw.enums;

public enum VideoSource {
    YOUTUBE, OTHER
}
