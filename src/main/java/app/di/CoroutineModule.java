package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CoroutineModule implements ue.d_2 {

    /**
     * The dispatcher handed out here is the one from provideIoDispatcher.
     */
    public static CoroutineDispatcher provideCoroutineDispatcher() {
        return (CoroutineDispatcher) ue.c_2.c(AppServicesModule.INSTANCE.provideIoDispatcher());
    }
}
