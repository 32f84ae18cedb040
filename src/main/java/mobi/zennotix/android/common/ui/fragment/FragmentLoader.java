/*
 * Builds and shows a fragment in one step: with() wraps the activity, the caller fills the public
 * fields, and load() creates the fragment and swaps it in. The fields must be set before load(); a
 * null fragmentClass throws there.
 */
package mobi.zennotix.android.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Puts a new fragment of {@link #fragmentClass}, with {@link #extras} as its arguments, into the container.
 */
public final class FragmentLoader {
    private final FragmentActivity activity;
    public int containerViewId;
    public Class<? extends Fragment> fragmentClass;
    public Bundle extras;
    public String tag;

    private FragmentLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    public static FragmentLoader with(FragmentActivity activity) {
        return new FragmentLoader(activity);
    }

    public void load() {
        Fragment fragment = Fragment.instantiate(activity, fragmentClass.getName(), extras);
        // replace removes whatever the container holds, and commit only schedules the change, so
        // the new fragment is not yet attached when load() returns.
        activity.getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
    }
}
