/*
 * Supplies the RemoteConfig from AppServicesModule, which ArticleCacheModule turns into a
 * RefreshPolicy, and rejects a null value.
 */
package app.di;

import remoteconfig.RemoteConfig;

public abstract class ReadingListModule implements dagger.internal.Factory {

    public static RemoteConfig provideReadingList() {
        return (RemoteConfig) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideRemoteConfig());
    }
}
