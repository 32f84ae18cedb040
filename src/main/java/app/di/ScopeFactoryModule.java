/*
 * Builds the RecommendationUseCase from a RecommendationDataSource, which ScopeModule provides,
 * through RecommendationModule's shared instance, and a null use case raises NullPointerException.
 */
package app.di;

import recommendation.RecommendationDataSource;
import recommendation.RecommendationUseCase;

public abstract class ScopeFactoryModule implements dagger.internal.Factory {

    public static RecommendationUseCase provideScopeFactory(RecommendationDataSource recommendationDataSource) {
        return (RecommendationUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideRecommendationUseCase(recommendationDataSource));
    }
}
