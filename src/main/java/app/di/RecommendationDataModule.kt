/*
 * Binds the RecommendationSource interface to RemoteRecommendationSource, built from the
 * application context, the @IoDispatcher dispatcher and DynamicConfig. Its remoteConfig argument
 * receives the DynamicConfig binding (DynamicConfigUtils), not the RemoteConfig binding backed by
 * FeatureFlags.
 */
package app.di

import android.content.Context
import com.pritefen.dynamicconfig.DynamicConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import recommendation.RecommendationSource
import recommendation.RemoteRecommendationSource

/**
 * Dependency injection module for the recommendation data source.
 */
@Module
@InstallIn(SingletonComponent::class)
object RecommendationDataModule {
    @Provides
    fun provideRemoteRecommendationSource(
        @ApplicationContext context: Context,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        dynamicConfig: DynamicConfig
    ): RecommendationSource =
        RemoteRecommendationSource(
            context = context,
            ioDispatcher = dispatcher,
            remoteConfig = dynamicConfig,
        )
}
