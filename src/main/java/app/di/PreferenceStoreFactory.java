/*
 * Each call gives a new, empty PreferenceStore; values set in one are not seen in another.
 */
package app.di;

import app.preferences.PreferenceStore;

public final class PreferenceStoreFactory {

    public static PreferenceStore provide() {
        return new PreferenceStore();
    }
}
