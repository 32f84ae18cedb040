package app.di;

import remoteconfig.RemoteConfig;

public abstract class ReadingListModule implements ue.d_2 {

    public static RemoteConfig provideReadingList() {
        // Takes no inputs; the RemoteConfig comes from AppServicesModule.INSTANCE.
        return (RemoteConfig) ue.c_2.c(AppServicesModule.INSTANCE.provideRemoteConfig());
    }
}
