package app.di;

import app.push.detail.PushPermissionSettings;

public abstract class SessionModule implements ue.d_2 {

    /**
     * Takes no inputs; the PushPermissionSettings come from PushModule.INSTANCE.
     */
    public static PushPermissionSettings provideSession() {
        return (PushPermissionSettings) ue.c_2.c(PushModule.INSTANCE.providePushPermissionSettings());
    }
}
