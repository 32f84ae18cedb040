/*
 * Provides a recommendation chain separate from RecommendationSource: RecommendationDataSourceImpl
 * is built with only the @IoDispatcher dispatcher and passed into RecommendationUseCase. Both
 * providers are unscoped, so each use case owns its own data source.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import recommendation.RecommendationDataSource
import recommendation.RecommendationDataSourceImpl
import recommendation.RecommendationUseCase

@Module
@InstallIn(SingletonComponent::class)
object RecommendationModule {
    @Provides
    fun provideRecommendationRepository(@IoDispatcher dispatcher: CoroutineDispatcher): RecommendationDataSource =
        RecommendationDataSourceImpl(ioDispatcher = dispatcher)

    @Provides
    fun provideRecommendationUseCase(recommendationRepository: RecommendationDataSource): RecommendationUseCase =
        RecommendationUseCase(recommendationRepository = recommendationRepository)
}
