/*
 * Creates the AppDatabase from a Context through AppServicesModule, and the DAO providers in this
 * package take this database as their input.
 */
package app.di;

import android.content.Context;
import com.pritefen.db.AppDatabase;

public abstract class DatabaseModule implements dagger.internal.Factory {

    public static AppDatabase provideDatabase(Context context) {
        return (AppDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideAppDatabase(context));
    }
}
