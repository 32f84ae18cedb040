/*
 * Gives HiltViewModelFactory its two raw maps through the ViewModelFactoriesEntryPoint methods,
 * one for plain view models and one for assisted ones. Each map comes straight from an abstract
 * accessor.
 */
package app.injection;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

/**
 * The view-model component: the map of view-model providers by class.
 */
public abstract class FragmentComponent implements dagger.hilt.internal.GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map a();

    public abstract Map b();

    /**
     * Returns a() unchanged, and the override below returns b(); neither copies or wraps the map.
     */
    @Override
    public Map getHiltViewModelMap() {
        return a();
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        return b();
    }
}
