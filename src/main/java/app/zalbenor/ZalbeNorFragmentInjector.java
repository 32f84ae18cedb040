/*
 * Stores the given SessionStore in the ZalbeNorFragment's logoutUseCase field through a static
 * assignment.
 */
package app.zalbenor;

import com.pritefen.settings.dynamic.view.ZalbeNorFragment;
import app.auth.SessionStore;

public final class ZalbeNorFragmentInjector {

    public static void injectProfileManager(ZalbeNorFragment instance, SessionStore value) {
        instance.logoutUseCase = value;
    }
}
