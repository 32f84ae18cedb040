package app.di;

import android.content.Context;
import com.pritefen.dynamicconfig.DynamicConfig;
import kotlinx.coroutines.CoroutineDispatcher;
import recommendation.RecommendationSource;

public abstract class FeatureFlagModule implements ue.d_2 {

    /**
     * Builds the remote RecommendationSource from Context, dispatcher and DynamicConfig via
     * RecommendationDataModule.INSTANCE; other types fail the cast.
     */
    public static RecommendationSource provideFeatureFlags(Context context, CoroutineDispatcher coroutineDispatcher, DynamicConfig dynamicConfig) {
        return (RecommendationSource) ue.c_2.c(RecommendationDataModule.INSTANCE.provideRemoteRecommendationSource(context, coroutineDispatcher, dynamicConfig));
    }
}
