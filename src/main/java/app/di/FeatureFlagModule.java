/*
 * Produces a RecommendationSource by passing the Context, coroutine dispatcher and DynamicConfig
 * to RecommendationDataModule.provideRemoteRecommendationSource, and exposes that result under the
 * RecommendationSource type; a null result is rejected.
 */
package app.di;

import android.content.Context;
import com.pritefen.dynamicconfig.DynamicConfig;
import kotlinx.coroutines.CoroutineDispatcher;
import recommendation.RecommendationSource;

public abstract class FeatureFlagModule implements dagger.internal.Factory {

    public static RecommendationSource provideFeatureFlags(Context context, CoroutineDispatcher coroutineDispatcher, DynamicConfig dynamicConfig) {
        return (RecommendationSource) dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationDataModule.INSTANCE.provideRemoteRecommendationSource(context, coroutineDispatcher, dynamicConfig));
    }
}
