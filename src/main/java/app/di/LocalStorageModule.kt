/*
 * Provides LocalStorage through its no-argument constructor. The provider is unscoped, so the sync
 * repository and any other consumer each get a separate instance.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import sync.LocalStorage

@Module
@InstallIn(SingletonComponent::class)
object LocalStorageModule {

    @Provides
    fun provideLocalStorage(): LocalStorage =
        LocalStorage()

}
