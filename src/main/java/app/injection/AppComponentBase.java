/*
 * Abstract application-wide component. The implementation supplies the builder accessors and the
 * injector for MainApplication. The two overridden entry-point methods only forward to those
 * accessors, which is how Hilt's retained-component and service-component managers reach their
 * builders.
 */
package app.injection;

import com.pritefen.MainApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;

import java.util.Set;

/**
 * The singleton component: Hilt's managers reach the retained and service builders through its
 * entry points.
 */
public abstract class AppComponentBase implements dagger.hilt.internal.GeneratedComponent, SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract ServiceComponentBuilder a();

    /**
     * MainApplication passes itself here to have its injected fields set.
     */
    public abstract void injectApplication(MainApplication application);

    public abstract Set c();

    public abstract ActivityRetainedComponentBuilder d();

    /**
     * Forwards to d() under the name the retained-component builder entry point requires.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return d();
    }

    /**
     * Forwards to a() under the name ServiceComponentManager's entry point requires.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return a();
    }
}
