package app.di;

import com.pritefen.dynamicconfig.DynamicConfig;

public abstract class DynamicConfigModule implements ue.d_2 {

    /**
     * Takes no inputs; the DynamicConfig comes from AppServicesModule.INSTANCE.
     */
    public static DynamicConfig provideDynamicConfig() {
        return (DynamicConfig) ue.c_2.c(AppServicesModule.INSTANCE.provideDynamicConfig());
    }
}
