/*
 * Stores a SessionStore in MijnOmgevingFragment's profileManager field, overwriting any earlier
 * value.
 */
package app.mijnomgeving;

import com.pritefen.mijnomgeving.MijnOmgevingFragment;
import app.auth.SessionStore;

public final class MijnOmgevingFragmentInjector {

    public static void injectProfileManager(MijnOmgevingFragment instance, SessionStore value) {
        instance.profileManager = value;
    }
}
