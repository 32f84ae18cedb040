/*
 * Exposes AppServicesModule's IO dispatcher as a plain CoroutineDispatcher, a type that several
 * providers in this package take as an input.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CoroutineModule implements dagger.internal.Factory {

    public static CoroutineDispatcher provideCoroutineDispatcher() {
        return (CoroutineDispatcher) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideIoDispatcher());
    }
}
