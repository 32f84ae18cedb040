package app.di;

import android.content.Context;
import com.pellatix.temptationsdk.Temptation;

public abstract class TemptationModule implements ue.d_2 {

    /**
     * Builds the Temptation instance from the Context via AppServicesModule.INSTANCE.
     */
    public static Temptation provideTemptation(Context context) {
        return (Temptation) ue.c_2.c(AppServicesModule.INSTANCE.provideTemptation(context));
    }
}
