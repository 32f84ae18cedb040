/*
 * Wraps the PushChannelRepository in a PushChannelUseCase through PushModule's shared instance,
 * and fails with NullPointerException if the use case is null.
 */
package app.di;

import app.push.detail.PushChannelRepository;
import pushchannel.PushChannelUseCase;

public abstract class PushChannelUseCaseModule implements dagger.internal.Factory {

    public static PushChannelUseCase provideSync(PushChannelRepository pushChannelRepository) {
        return (PushChannelUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(PushModule.INSTANCE.providePushChannelUseCase(pushChannelRepository));
    }
}
