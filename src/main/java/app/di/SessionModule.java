/*
 * Hands out the PushPermissionSettings from PushModule's shared instance, which takes no inputs,
 * and throws on a null value.
 */
package app.di;

import app.push.detail.PushPermissionSettings;

public abstract class SessionModule implements dagger.internal.Factory {

    public static PushPermissionSettings provideSession() {
        return (PushPermissionSettings) dagger.internal.Preconditions.checkNotNullFromProvides(PushModule.INSTANCE.providePushPermissionSettings());
    }
}
