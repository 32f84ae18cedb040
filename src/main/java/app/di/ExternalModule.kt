/*
 * Supplies a single AnalyticsClient: AnalyticsClientFactory.create() runs once and @Singleton
 * keeps the result for the component's lifetime.
 */
package app.di

import analytics.AnalyticsClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import metrics.AnalyticsClientFactory

@Module
@InstallIn(SingletonComponent::class)
object ExternalModule {

    @Provides
    @Singleton
    fun provideAnalyticsClient(): AnalyticsClient =
        AnalyticsClientFactory.create()

}
