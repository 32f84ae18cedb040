/*
 * Supplies the Defaults object from AppModule's shared instance, and rejects a null value.
 */
package app.di;

import defaults.Defaults;

public abstract class ConfigModule implements dagger.internal.Factory {

    public static Defaults provideConfig() {
        return (Defaults) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaults());
    }
}
