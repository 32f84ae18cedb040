/*
 * Creates the PushPermissionManager from a Context through AppServicesModule;
 * DownloadServiceModule uses it to assemble the TagPushUseCase, and a null result is rejected.
 */
package app.di;

import android.content.Context;
import app.push.detail.PushPermissionManager;

public abstract class ProfileStorageModule implements dagger.internal.Factory {

    public static PushPermissionManager provideProfileStorage(Context context) {
        return (PushPermissionManager) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.providePushPermissionManager(context));
    }
}
