/*
 * Supplies the EventTracker built by AppServicesModule, and rejects a null tracker with
 * NullPointerException.
 */
package app.di;

import tracking.EventTracker;

public abstract class LoggingModule implements dagger.internal.Factory {

    public static EventTracker provideLogger() {
        return (EventTracker) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideEventTracker());
    }
}
