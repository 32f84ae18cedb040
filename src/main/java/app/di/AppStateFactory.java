/*
 * Returns a new AppState on every call; sharing one is up to the caller.
 */
package app.di;

import app.appstate.AppState;

public final class AppStateFactory {

    public static AppState provide() {
        return new AppState();
    }
}
