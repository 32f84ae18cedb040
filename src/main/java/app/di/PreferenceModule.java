package app.di;

import android.content.Context;
import app.push.detail.PushChannelRepository;

public abstract class PreferenceModule implements ue.d_2 {

    /**
     * Builds the PushChannelRepository from the Context through PushModule.INSTANCE.
     */
    public static PushChannelRepository providePreferences(Context context) {
        return (PushChannelRepository) ue.c_2.c(PushModule.INSTANCE.providePushChannelRepository(context));
    }
}
