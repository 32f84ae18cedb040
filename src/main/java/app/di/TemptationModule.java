/*
 * Creates the Temptation instance from a Context through AppServicesModule, and a null instance
 * fails Dagger's non-null check here.
 */
package app.di;

import android.content.Context;
import com.pellatix.temptationsdk.Temptation;

public abstract class TemptationModule implements dagger.internal.Factory {

    public static Temptation provideTemptation(Context context) {
        return (Temptation) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideTemptation(context));
    }
}
