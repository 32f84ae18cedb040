package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import recommendation.RecommendationDataSource;

public abstract class ScopeModule implements ue.d_2 {

    /**
     * Needs only a dispatcher; the RecommendationDataSource comes from RecommendationModule's
     * provideRecommendationRepository.
     */
    public static RecommendationDataSource provideScope(CoroutineDispatcher coroutineDispatcher) {
        return (RecommendationDataSource) ue.c_2.c(RecommendationModule.INSTANCE.provideRecommendationRepository(coroutineDispatcher));
    }
}
