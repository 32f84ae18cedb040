package mobi.zennotix.beacons.sdk;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.Locale;

import mobi.zennotix.beacons.sdk.interfaces.Store;
import mobi.zennotix.beacons.sdk.models.DefaultITPBeaconCallback;
import mobi.zennotix.beacons.sdk.services.ITPBeaconService;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Process-wide configuration for the beacon SDK. Setters return this so calls can be chained.
 * Settings that need a Context stay in fields until start() writes them to BeaconPreferences.
 */
public final class ITPBeacon implements BeaconSettings
{
    private static final String TAG = "Harald-" + ITPBeacon.class.getSimpleName();

    private static ITPBeacon instance;
    private BackgroundFetchStrategy backgroundFetchStrategy;
    private Boolean backgroundFetchEnabled;
    private String languageCode;

    private int minSDK;
    private int defaultNotificationIcon;
    private String appKey;
    private ITPBeaconCallback sdkCallbacks;
    private Store store;

    private ITPBeacon()
    {
    }

    /**
     * Creates the single instance on first use. It is synchronized so two threads cannot each
     * create one. A new instance starts with minSDK 21 (LOLLIPOP).
     */
    public synchronized static ITPBeacon getConfiguration()
    {
        if(instance == null)
        {
            instance = new ITPBeacon();
            instance.setMinSDK(Build.VERSION_CODES.LOLLIPOP);
        }

        return instance;
    }


    /**
     * Set the min required SDK version for the Beacon SDK.
     */
    public final ITPBeacon setMinSDK(int sdkVersion)
    {
        this.minSDK = sdkVersion;

        return this;
    }

    public final ITPBeacon setCallbacks(ITPBeaconCallback callbacks)
    {
        this.sdkCallbacks = callbacks;

        return this;
    }

    /**
     * Never returns null. When no callbacks were set, a DefaultITPBeaconCallback is created and
     * kept, so later calls get the same object. After setCallbacks(null), the next call creates a
     * new default.
     */
    public final ITPBeaconCallback getSDKCallbacks()
    {
        if(sdkCallbacks == null)
        {
            sdkCallbacks = new DefaultITPBeaconCallback();
        }

        return sdkCallbacks;
    }

    public final int getDefaultNotificationIcon()
    {
        return this.defaultNotificationIcon;
    }

    public final ITPBeacon setDefaultNotificationIcon(int id)
    {
        this.defaultNotificationIcon = id;

        return this;
    }

    public final String getAppKey()
    {
        return this.appKey;
    }

    public final ITPBeacon setAppKey(String appKey)
    {
        this.appKey = appKey;

        return this;
    }

    public final ITPBeacon setStore(Store store)
    {
        this.store = store;

        return this;
    }


    public final ITPBeacon setLanguage(String language)
    {
        // kept in memory until start() persists it, because we don't necessarily have a Context at this point
        languageCode = language;

        return this;
    }


    /**
     * Enable or disable the 'background fetch' functionality.
     *
     * @param state
     * @return
     */
    @Deprecated
    public final ITPBeacon enableBackgroundFetch(boolean state)
    {
        // kept in memory until start() persists it, because we don't necessarily have a Context at this point
        backgroundFetchEnabled = state;

        return this;
    }

    public final ITPBeacon enableBackgroundFetch(boolean state, BackgroundFetchStrategy strategy)
    {
        // kept in memory until start() persists it, because we don't necessarily have a Context at this point
        backgroundFetchEnabled = state;
        backgroundFetchStrategy = strategy;

        return this;
    }

    public final int getMinSDK()
    {
        return this.minSDK;
    }

    @Override
    @NonNull
    public final String getLanguageCode(Context context)
    {
        // Reads the persisted value, not the languageCode field. A language passed to
        // setLanguage() only shows up here after start() has stored it.
        String result = BeaconPreferences.getLanguageCode(context);
        if(result == null)
        {
            // no language was stored, so fall back to the locale of the device
            result = Locale.getDefault().getLanguage();
        }

        return result;
    }

    @Override
    @NonNull
    public final BackgroundFetchStrategy getBackgroundFetchStrategy(Context context)
    {
        return BeaconPreferences.getBackgroundFetchStrategy(context);
    }

    @Override
    public final boolean isBackgroundFetchEnabled(Context context)
    {
        return BeaconPreferences.isBackgroundFetchEnabled(context);
    }

    public final Store getStore()
    {
        return this.store;
    }

    public static String getSDKVersion()
    {
        return "4.1.2.136";
    }

    /**
     * Initialize the beacon SDK. If the BLE requirements are not met we call didDetermineStatus on the callbacks with 'unsupported'.
     * @param application
     */
    @TargetApi(21)
    public final synchronized void init(Application application)
    {
        // 21 is a floor: a lower request never lowers the requirement. For example, setMinSDK(18)
        // becomes 21 here.
        if (minSDK < Build.VERSION_CODES.LOLLIPOP)
            this.minSDK = Build.VERSION_CODES.LOLLIPOP;

        // Both failure paths return before BeaconLifecycleManager.initialize, and start() depends
        // on that being done.
        if (Build.VERSION.SDK_INT < this.minSDK)
        {
            Log.userLog(TAG, "ITPBeacon not started: BLE not available on this device: API level < " + minSDK);
            this.getSDKCallbacks().didDetermineStatus(application, Status.UNSUPPORTED);
            return;
        }

        // Check if BLE is supported at all on this device
        if (!BluetoothUtils.isBleAvailable(application))
        {
            Log.userLog(TAG, "ITPBeacon not started: BLE not available on this device");
            this.getSDKCallbacks().didDetermineStatus(application, Status.UNSUPPORTED);
            return;
        }

        Log.userLog(TAG, "Init beacon SDK successful");

        // start() reads the minimum back from the lifecycle manager, not from this.minSDK. A
        // setMinSDK call made after init() therefore has no effect on start().
        BeaconLifecycleManager.initialize(minSDK);
        application.registerActivityLifecycleCallbacks(BeaconLifecycleManager.getInstance());
    }

    /**
     * Start the Beacon SDK service.
     * As soon as all requirements are met and bluetooth is on we call didDetermineStatus on the callbacks with 'success', or
     * with 'failed' if something is missing (for example bluetooth is turned off).
     * @param context
     */
    public final synchronized void start(Context context)
    {
        if (context == null)
        {
            Log.userLog(TAG, "context can not be null");
            // context is null on this path, so the callbacks receive a null Context together with
            // UNKNOWN.
            this.getSDKCallbacks().didDetermineStatus(context, Status.UNKNOWN);
            return;
        }

        BeaconLifecycleManager lifecycleManager = BeaconLifecycleManager.getInstance();
        if (lifecycleManager == null)
        {
            Log.userLog(TAG, "ITPBeacon not started: No Init Call");
            this.getSDKCallbacks().didDetermineStatus(context, Status.UNSUPPORTED);
            return;
        }
        // Applies the same floor of 21 to the value captured at init().
        int sdkVersion = lifecycleManager.minSdk;
        if (sdkVersion < Build.VERSION_CODES.LOLLIPOP)
            sdkVersion = Build.VERSION_CODES.LOLLIPOP;

        if (Build.VERSION.SDK_INT < sdkVersion)
        {
            Log.userLog(TAG, "ITPBeacon not started: BLE not available on this device: API level < " + sdkVersion);
            this.getSDKCallbacks().didDetermineStatus(context, Status.UNSUPPORTED);
            return;
        }

        // Check if BLE is supported at all on this device
        if (!BluetoothUtils.isBleAvailable(context))
        {
            Log.userLog(TAG, "ITPBeacon not started: BLE not available on this device");
            this.getSDKCallbacks().didDetermineStatus(context, Status.UNSUPPORTED);
            return;
        }

        // Check if we have coarse/fine location permissions
        if (!LocationPermissionUtils.hasLocationPermission(context))
        {
            Log.userLog(TAG, "ITPBeacon service not started: No ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION permission");
            this.getSDKCallbacks().didDetermineStatus(context, Status.UNAUTHORIZED);
            return;
        }

        //we make sure we keep track of the last settings
        if(languageCode != null)
        {
            BeaconPreferences.setLanguageCode(context, languageCode);
        }
        if(backgroundFetchEnabled != null)
        {
            BeaconPreferences.setBackgroundFetchEnabled(context, backgroundFetchEnabled);
        }
        if(backgroundFetchStrategy != null)
        {
            BeaconPreferences.setBackgroundFetchStrategy(context, backgroundFetchStrategy);
        }

        // Store running state
        BeaconPreferences.setRunning(context, true);

        // Check if bluetooth is on
        if (!BluetoothUtils.isBluetoothEnabled())
        {
            Log.userLog(TAG, "ITPBeacon service not started: Bluetooth is turned off, will start when you turn on your bluetooth");
            this.getSDKCallbacks().didDetermineStatus(context, Status.FAILED);
            return;
        }

        // check if LocationManager is enabled
        if (!LocationUtils.isLocationEnabled(context))
        {
            Log.userLog(TAG, "ITPBeacon service not started: Location is turned off, will start when location is turned on");
            this.getSDKCallbacks().didDetermineStatus(context, Status.FAILED);
            return;
        }

        Log.userLog(TAG, "start ITPBeacon service");

        BeaconServiceManager.getInstance().start(context, this, 0);

        // SUCCESS is reported only after every check passed and the service manager start was
        // called.
        this.getSDKCallbacks().didDetermineStatus(context, Status.SUCCESS);
    }

    /**
     * Stop scanning for beacons.
     * @param context
     */
    public final synchronized void stop(Context context)
    {
        if (context == null)
        {
            Log.userLog(TAG, "context can not be null");
            return;
        }

        // Ensure compatibility for lower SDK's
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT)
        {
            Log.userLog(TAG, "android api level is to low");
            return;
        }

        // When not marked running, nothing is cleared or stopped.
        if (!BeaconPreferences.isRunning(context))
        {
            Log.userLog(TAG, "ITPBeacon is not running");
            return;
        }

        // Store running state
        BeaconPreferences.setRunning(context, false);

        // Only persisted settings are cleared. The in-memory fields keep their values, so the next
        // start() writes them again.
        BeaconPreferences.clearSettings(context);

        // Stop beacon service
        BeaconServiceManager.stop();

        // The service is also stopped through the Context, in addition to
        // BeaconServiceManager.stop().
        Intent intent = new Intent(context, ITPBeaconService.class);
        context.stopService(intent);

        Log.userLog(TAG, "ITPBeacon is stopped");
    }
}
