/*
 * Hands out the SettingsStore from AppModule.provideSettingsStore, and throws NullPointerException
 * if it is null.
 */
package app.di;

import settings.SettingsStore;

public abstract class ClockModule implements dagger.internal.Factory {

    public static SettingsStore provideClock() {
        return (SettingsStore) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettingsStore());
    }
}
