package app.di;

import tracking.EventTracker;

public abstract class LoggingModule implements ue.d_2 {

    /**
     * Takes no inputs; the EventTracker comes from AppServicesModule.INSTANCE.
     */
    public static EventTracker provideLogger() {
        return (EventTracker) ue.c_2.c(AppServicesModule.INSTANCE.provideEventTracker());
    }
}
