package app.di;

import app.push.detail.PushChannelRepository;
import pushchannel.PushChannelUseCase;

public abstract class PushChannelUseCaseModule implements ue.d_2 {

    /**
     * Builds the PushChannelUseCase on top of the given repository through PushModule.INSTANCE.
     */
    public static PushChannelUseCase provideSync(PushChannelRepository pushChannelRepository) {
        return (PushChannelUseCase) ue.c_2.c(PushModule.INSTANCE.providePushChannelUseCase(pushChannelRepository));
    }
}
