package mobi.zennotix.beacons.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Made by ITPBeacon.init(): keeps the minimum API level of the SDK and follows the host's
 * activities, so that an action's alert shows in the activity that is in front.
 */
public final class BeaconLifecycleManager implements Application.ActivityLifecycleCallbacks
{
    private static BeaconLifecycleManager instance;

    int minSdk;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    private BeaconLifecycleManager()
    {
    }

    static synchronized void initialize(int minSdk)
    {
        if (instance == null)
        {
            instance = new BeaconLifecycleManager();
        }
        instance.minSdk = minSdk;
    }

    /** Null until initialize() ran. */
    static synchronized BeaconLifecycleManager getInstance()
    {
        return instance;
    }

    /** The activity in front, or null while the app is in the background. */
    Activity getResumedActivity()
    {
        return resumedActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        if (resumedActivity.get() == activity)
        {
            resumedActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }
}
