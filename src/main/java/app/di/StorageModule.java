/*
 * Returns the PreferenceStore that AppModule builds from the given Context, after applying
 * Dagger's null check to the result.
 */
package app.di;

import android.content.Context;
import preferences.PreferenceStore;

public abstract class StorageModule implements dagger.internal.Factory {

    public static PreferenceStore provideStorage(Context context) {
        return (PreferenceStore) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferenceStore(context));
    }
}
