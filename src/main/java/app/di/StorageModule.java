package app.di;

import android.content.Context;
import preferences.PreferenceStore;

public abstract class StorageModule implements ue.d_2 {

    /**
     * Builds the PreferenceStore from the given Context via AppModule.INSTANCE.
     */
    public static PreferenceStore provideStorage(Context context) {
        return (PreferenceStore) ue.c_2.c(AppModule.INSTANCE.providePreferenceStore(context));
    }
}
