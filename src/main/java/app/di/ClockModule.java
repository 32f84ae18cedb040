package app.di;

import settings.SettingsStore;

public abstract class ClockModule implements ue.d_2 {

    /**
     * Takes no inputs and returns AppModule's SettingsStore, cast to that type.
     */
    public static SettingsStore provideClock() {
        return (SettingsStore) ue.c_2.c(AppModule.INSTANCE.provideSettingsStore());
    }
}
