package app.di;

import defaults.Defaults;

public abstract class ConfigModule implements ue.d_2 {

    /**
     * Takes no inputs and returns AppModule's Defaults, cast to that type.
     */
    public static Defaults provideConfig() {
        return (Defaults) ue.c_2.c(AppModule.INSTANCE.provideDefaults());
    }
}
