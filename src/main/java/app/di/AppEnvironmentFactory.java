package app.di;

import com.pritefen.mcdpg.EnvironmentHolder;

public final class AppEnvironmentFactory {

    /**
     * The environment the app runs against, as EnvironmentHolder decides it.
     */
    public static EnvironmentHolder.Environment provide() {
        return EnvironmentHolder.INSTANCE.getEnvironment();
    }
}
