package app.di;

import android.content.Context;
import app.auth.SessionStore;

public abstract class SettingsModule implements ue.d_2 {

    /**
     * Builds the SessionStore from the Context via AppServicesModule.INSTANCE.
     */
    public static SessionStore provideSettings(Context context) {
        return (SessionStore) ue.c_2.c(AppServicesModule.INSTANCE.provideSessionStore(context));
    }
}
