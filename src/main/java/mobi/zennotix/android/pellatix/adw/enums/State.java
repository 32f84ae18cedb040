/*
 * The three states a load can be in: loading, loaded or failed.
 */
package mobi.zennotix.android.pellatix.adw.enums;

public enum State {
    LOADING, DATA_LOADED, ERROR
}
