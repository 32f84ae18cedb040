/*
 * Lets a screen reload its content on demand, as pull-to-refresh or a timer asks.
 */
package mobi.zennotix.android.pellatix.adw.interfaces;

public interface Refreshable {
    void refresh();
}
