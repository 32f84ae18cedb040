package app.di;

import android.content.Context;
import app.push.detail.PushPermissionManager;

public abstract class ProfileStorageModule implements ue.d_2 {

    /**
     * Builds the PushPermissionManager from the Context via AppServicesModule.INSTANCE.
     */
    public static PushPermissionManager provideProfileStorage(Context context) {
        return (PushPermissionManager) ue.c_2.c(AppServicesModule.INSTANCE.providePushPermissionManager(context));
    }
}
