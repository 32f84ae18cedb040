package app.di;

import android.content.Context;
import com.pritefen.db.AppDatabase;

public abstract class DatabaseModule implements ue.d_2 {

    /**
     * Builds the AppDatabase from the Context via AppServicesModule.INSTANCE.
     */
    public static AppDatabase provideDatabase(Context context) {
        return (AppDatabase) ue.c_2.c(AppServicesModule.INSTANCE.provideAppDatabase(context));
    }
}
