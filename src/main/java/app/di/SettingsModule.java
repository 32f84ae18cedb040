/*
 * Creates the SessionStore from a Context through AppServicesModule, and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import android.content.Context;
import app.auth.SessionStore;

public abstract class SettingsModule implements dagger.internal.Factory {

    public static SessionStore provideSettings(Context context) {
        return (SessionStore) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideSessionStore(context));
    }
}
