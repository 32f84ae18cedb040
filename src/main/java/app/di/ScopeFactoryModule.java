package app.di;

import recommendation.RecommendationDataSource;
import recommendation.RecommendationUseCase;

public abstract class ScopeFactoryModule implements ue.d_2 {

    /**
     * Wraps the given data source into a RecommendationUseCase via RecommendationModule.INSTANCE.
     */
    public static RecommendationUseCase provideScopeFactory(RecommendationDataSource recommendationDataSource) {
        return (RecommendationUseCase) ue.c_2.c(RecommendationModule.INSTANCE.provideRecommendationUseCase(recommendationDataSource));
    }
}
