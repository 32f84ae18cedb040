/*
 * Each call creates a separate Navigator with its own request channel, so a screen only receives
 * routes sent through that same instance.
 */
package app.di;

import app.navigation.Navigator;

public final class NavigatorFactory {

    public static Navigator provide() {
        return new Navigator();
    }
}
