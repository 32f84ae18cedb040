/*
 * Supplies the DynamicConfig from AppServicesModule; ArticleListModule and FeatureFlagModule both
 * take this type as an input, and a null result throws.
 */
package app.di;

import com.pritefen.dynamicconfig.DynamicConfig;

public abstract class DynamicConfigModule implements dagger.internal.Factory {

    public static DynamicConfig provideDynamicConfig() {
        return (DynamicConfig) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideDynamicConfig());
    }
}
