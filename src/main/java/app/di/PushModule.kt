/*
 * Assembles push-channel handling: a PushChannelRepository built on the application context is
 * wrapped by PushChannelUseCase, while PushPermissionSettings is created with no arguments. All
 * three providers are unscoped, so each new use case also builds a new repository.
 */
package app.di

import android.content.Context
import app.push.detail.PushChannelRepository
import app.push.detail.PushPermissionSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import pushchannel.PushChannelUseCase

@Module
@InstallIn(SingletonComponent::class)
object PushModule {

    @Provides
    fun providePushChannelUseCase(pushChannelRepository: PushChannelRepository): PushChannelUseCase =
        PushChannelUseCase(
            pushChannelRepository = pushChannelRepository,
        )

    @Provides
    fun providePushChannelRepository(@ApplicationContext context: Context): PushChannelRepository =
        PushChannelRepository(context = context)

    @Provides
    fun providePushPermissionSettings(): PushPermissionSettings =
        PushPermissionSettings()
}
