/*
 * The four share targets, in the same order as the footer's share buttons.
 */
package mobi.zennotix.android.pellatix.adw.enums;

public enum ShareCountType {
    FACEBOOK, TWITTER, MAIL_A_FRIEND, WHATS_APP
}
