/*
 * Creates the RecommendationDataSource by passing the coroutine dispatcher to
 * RecommendationModule.provideRecommendationRepository, exposes that result under the data-source
 * type, and rejects null.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import recommendation.RecommendationDataSource;

public abstract class ScopeModule implements dagger.internal.Factory {

    public static RecommendationDataSource provideScope(CoroutineDispatcher coroutineDispatcher) {
        return (RecommendationDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideRecommendationRepository(coroutineDispatcher));
    }
}
