/*
 * Builds the PushChannelRepository from a Context through PushModule's shared instance;
 * PushChannelUseCaseModule takes this repository as its only input, and a null result throws.
 */
package app.di;

import android.content.Context;
import app.push.detail.PushChannelRepository;

public abstract class PreferenceModule implements dagger.internal.Factory {

    public static PushChannelRepository providePreferences(Context context) {
        return (PushChannelRepository) dagger.internal.Preconditions.checkNotNullFromProvides(PushModule.INSTANCE.providePushChannelRepository(context));
    }
}
