/*
 * Runs the beacon side of the SDK as a process-wide singleton. start() schedules a fetch of the
 * application, with its campaigns and actions, and once one arrives BeaconScanner starts and
 * reports what it sees to onBeaconsInRange. That method diffs each report against the previous
 * one: new beacons go to entered(), which logs ENTER and fires the active actions that mayFire()
 * allows, and vanished ones go to exited(), which logs EXIT. Model state changes in main-looper
 * callbacks while HTTP runs on one worker, and stop() tears everything down.
 */
package mobi.zennotix.beacons.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;

import androidx.core.app.NotificationCompat;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobi.zennotix.android.beacons.ibeaconscanner.Beacon;
import mobi.zennotix.android.beacons.ibeaconscanner.BeaconScanner;
import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Application;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.HaraldBeacon;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.api.models.TimingEntry;
import mobi.zennotix.beacons.sdk.services.ITPBeaconService;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * The running SDK: fetches the application of the app key from the beacons backend, scans, and
 * when a beacon comes in range fires the actions of the active campaigns that the rules allow
 * (a notification, an alert in the activity in front), posting ENTER, TRIGGERED and EXIT log
 * entries to the backend. Work on the model happens on the main thread, network on a worker.
 */
public final class BeaconServiceManager implements BeaconScanner.Listener
{
    private static final String TAG = "Harald-" + BeaconServiceManager.class.getSimpleName();
    private static final String CHANNEL_ID = "itpbeacon";

    /** The beacons backend's base URL, ending in "/" (a setting of the host). */
    public static volatile String apiBaseUrl;

    /**
     * stop() clears this, so the next getInstance() builds a new manager with a new executor that
     * has not been shut down.
     */
    private static BeaconServiceManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker runs fetches and log posts one at a time, in the order they were submitted.
     */
    private final ExecutorService network = Executors.newSingleThreadExecutor();
    /** Trigger times of each action id, for caps and dependencies. */
    private final Map<String, List<Long>> triggers = new HashMap<>();
    /**
     * Beacons seen in the last scan report, keyed by their HaraldBeacon; the whole map is replaced
     * after each diff.
     */
    private Map<HaraldBeacon, Beacon> inRange = new HashMap<>();
    private Context context;
    private BeaconSettings settings;
    private Application application;
    /**
     * Records when the last fetch was started, not when it finished, so a fetch still pending
     * already counts as fresh and scan reports during it don't start another.
     */
    private long fetchedAt;
    /**
     * False before start() and after stop(); the callbacks check it because work queued earlier
     * can still arrive after stop().
     */
    private boolean running;

    private BeaconServiceManager()
    {
    }

    public static synchronized BeaconServiceManager getInstance()
    {
        if (instance == null)
        {
            instance = new BeaconServiceManager();
        }
        return instance;
    }

    /**
     * Starts the service and, after delayMillis, fetches the application; scanning starts once it
     * is known.
     */
    public synchronized void start(Context context, BeaconSettings settings, int delayMillis)
    {
        this.context = context.getApplicationContext();
        this.settings = settings;
        // The service is started and the settings are replaced on every call, even while running;
        // only the scheduling of the first fetch is guarded.
        context.startService(new Intent(context, ITPBeaconService.class));
        if (!running)
        {
            running = true;
            mainHandler.postDelayed(this::fetch, delayMillis);
        }
    }

    /** Stops scanning and drops the running state (application, beacons in range, trigger history). */
    public static synchronized void stop()
    {
        if (instance != null)
        {
            // Cleared first, so a fetch result or scan report still in flight returns early at the
            // running checks.
            instance.running = false;
            instance.mainHandler.removeCallbacksAndMessages(null);
            // shutdown() lets queued posts finish but refuses new tasks, which is why the instance
            // is dropped below.
            instance.network.shutdown();
            BeaconScanner.stop();
            instance = null;
        }
    }

    private void fetch()
    {
        final String appKey = ITPBeacon.getConfiguration().getAppKey();
        final String language = settings.getLanguageCode(context);
        fetchedAt = System.currentTimeMillis();
        network.execute(() -> {
            Application result = null;
            try
            {
                // GET applications/{appKey}?language=..., with both parts URL-encoded; any
                // failure, whether in connecting, from an error status or in parsing, ends in the
                // catch with a null result.
                HttpURLConnection connection = (HttpURLConnection) new URL(apiBaseUrl + "applications/"
                        + URLEncoder.encode(appKey, "UTF-8") + "?language=" + URLEncoder.encode(language, "UTF-8")).openConnection();
                try (JsonReader reader = new JsonReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)))
                {
                    result = JsonUtils.readObject(reader, Application.class);
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "Fetching the application failed: " + e);
            }
            final Application fetched = result;
            // The result, null on failure, goes back to the main thread, where all model state
            // changes.
            mainHandler.post(() -> applicationFetched(fetched));
        });
    }

    private void applicationFetched(Application fetched)
    {
        // Until a first application is known scanning cannot start, so a failed first fetch is
        // tried again after the fetch interval.
        if (running && fetched == null && application == null)
        {
            // The retry uses the chosen strategy's interval even when background fetch is off.
            mainHandler.postDelayed(this::fetch, settings.getBackgroundFetchStrategy(context).intervalMillis);
        }
        // A fetch that fails after an earlier success keeps using the old application.
        if (!running || fetched == null)
        {
            return;
        }
        application = fetched;
        Log.userLog(TAG, "Application " + fetched.getIdentifier() + " with " + fetched.getCampaigns().size() + " campaigns");
        // A later successful refetch only swaps the model; the scanner keeps running with this
        // listener.
        if (!BeaconScanner.isScanning())
        {
            BeaconScanner.start(this);
        }
    }

    @Override
    public void onBeaconsInRange(List<Beacon> beacons)
    {
        if (!running || application == null)
        {
            return;
        }
        // With background fetch on, a scan report more than one interval after the last fetch
        // started triggers a refetch; DAILY waits 86,400,000 ms.
        if (settings.isBackgroundFetchEnabled(context)
                && System.currentTimeMillis() - fetchedAt > settings.getBackgroundFetchStrategy(context).intervalMillis)
        {
            fetch();
        }
        // Rebuilt from this report; two Beacons with equal keys leave only the last one in the
        // map.
        Map<HaraldBeacon, Beacon> now = new HashMap<>();
        for (Beacon beacon : beacons)
        {
            now.put(new HaraldBeacon(beacon), beacon);
        }
        // Keys new in this report are entries and keys missing from it are exits; a beacon present
        // in both reports produces neither.
        for (Map.Entry<HaraldBeacon, Beacon> entry : now.entrySet())
        {
            if (!inRange.containsKey(entry.getKey()))
            {
                entered(entry.getValue());
            }
        }
        for (Map.Entry<HaraldBeacon, Beacon> entry : inRange.entrySet())
        {
            if (!now.containsKey(entry.getKey()))
            {
                exited(entry.getValue());
            }
        }
        inRange = now;
    }

    private void entered(Beacon beacon)
    {
        // One timestamp for the whole entry, so every action checked here uses the same time for
        // timings, caps and its trigger record.
        Calendar now = Calendar.getInstance();
        boolean known = false;
        for (Campaign campaign : application.getCampaigns())
        {
            for (Action action : campaign.getActions())
            {
                HaraldBeacon haraldBeacon = action.getHaraldBeaconForBeacon(beacon);
                if (haraldBeacon == null)
                {
                    continue;
                }
                // ENTER is posted once per entering beacon, with the first matching action's
                // HaraldBeacon and no action or campaign, even if no campaign is active.
                if (!known)
                {
                    known = true;
                    post(LogEntry.Type.ENTER, null, haraldBeacon, null);
                }
                // Actions fire in campaign and action order, and fire() records each trigger at
                // once, so an action fired earlier in this loop already counts as a dependency, an
                // anti-dependency or a cap hit for later ones.
                if (campaign.isActive() && mayFire(action, now, triggers))
                {
                    fire(campaign, action, haraldBeacon, now.getTimeInMillis());
                }
            }
        }
    }

    private void exited(Beacon beacon)
    {
        for (Campaign campaign : application.getCampaigns())
        {
            for (Action action : campaign.getActions())
            {
                HaraldBeacon haraldBeacon = action.getHaraldBeaconForBeacon(beacon);
                // EXIT is posted once for each matching action that asks for exit logging in an
                // active campaign, so one beacon can produce several EXIT entries.
                if (haraldBeacon != null && action.logExit() && campaign.isActive())
                {
                    post(LogEntry.Type.EXIT, action, haraldBeacon, campaign);
                }
            }
        }
    }

    /**
     * The rules of an action at the time now, given the trigger times of each action id: now lies
     * in one of its timings (if it has any); each dependency and no anti-dependency fired within the
     * action's timeout (ever, without a timeout); and, with a cap limit, it fired fewer than that
     * many times within its cap interval (ever, without an interval).
     */
    static boolean mayFire(Action action, Calendar now, Map<String, List<Long>> triggers)
    {
        if (!action.getTimings().isEmpty())
        {
            boolean inTime = false;
            for (TimingEntry timing : action.getTimings())
            {
                inTime |= timing.containsTime(now);
            }
            if (!inTime)
            {
                return false;
            }
        }
        long time = now.getTimeInMillis();
        // Long.MIN_VALUE as the lower bound makes count() see every recorded trigger, which is the
        // "ever" case when there is no timeout.
        long since = action.getTimeout() > 0 ? time - (long) action.getTimeoutMillis() : Long.MIN_VALUE;
        for (String dependency : action.getDependencies())
        {
            if (count(triggers, dependency, since) == 0)
            {
                return false;
            }
        }
        for (String antiDependency : action.getAntiDependencies())
        {
            if (count(triggers, antiDependency, since) > 0)
            {
                return false;
            }
        }
        long capFrom = action.getCapInterval() > 0 ? time - (long) action.getCapIntervalMillis() : Long.MIN_VALUE;
        // A negative cap limit means no cap, and 0 never lets the action fire. Example: limit 2, a
        // one-hour cap window and triggers 50 and 20 minutes ago give count 2, which is not below
        // 2, so the result is false; once the older trigger is over an hour old, count 1 allows
        // firing.
        return action.getCapLimit() < 0 || count(triggers, action.getObjectId(), capFrom) < action.getCapLimit();
    }

    private static int count(Map<String, List<Long>> triggers, String actionId, long since)
    {
        int count = 0;
        for (long time : triggers.containsKey(actionId) ? triggers.get(actionId) : Collections.<Long>emptyList())
        {
            // Strictly later: a trigger exactly at the bound lies outside the window.
            if (time > since)
            {
                count++;
            }
        }
        return count;
    }

    private void fire(Campaign campaign, final Action action, HaraldBeacon haraldBeacon, long time)
    {
        if (!triggers.containsKey(action.getObjectId()))
        {
            triggers.put(action.getObjectId(), new ArrayList<>());
        }
        // Trigger times are kept for the life of this manager and only grow; stop() drops them
        // along with the instance.
        triggers.get(action.getObjectId()).add(time);
        Log.userLog(TAG, "Action " + action.getObjectId() + " of campaign " + campaign.getName() + " fired");

        if (action.hasNotification())
        {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Beacons", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(ITPBeacon.getConfiguration().getDefaultNotificationIcon())
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(action.getNotification())
                    .setAutoCancel(true);
            if (action.hasUrl())
            {
                Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The action id's hash serves as the request code here and as the notification id
                // below, so a repeat firing of the same action replaces its earlier notification.
                builder.setContentIntent(PendingIntent.getActivity(context, action.getObjectId().hashCode(), open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
            manager.notify(action.getObjectId().hashCode(), builder.build());
        }

        BeaconLifecycleManager lifecycleManager = BeaconLifecycleManager.getInstance();
        // If init() never made the lifecycle manager, or no activity is in front, the alert is
        // skipped, not queued.
        final Activity activity = lifecycleManager == null ? null : lifecycleManager.getResumedActivity();
        if (action.hasAlert() && activity != null)
        {
            // With a URL, the OK button opens it from the activity; without one, the null listener
            // just dismisses the dialog.
            new AlertDialog.Builder(activity).setMessage(action.getAlert())
                    .setPositiveButton(android.R.string.ok, !action.hasUrl() ? null
                            : (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl()))))
                    .show();
        }

        // TRIGGERED is posted after the notification and the alert, for every firing, whether or
        // not either was shown.
        post(LogEntry.Type.TRIGGERED, action, haraldBeacon, campaign);
    }

    private void post(LogEntry.Type type, Action action, HaraldBeacon haraldBeacon, Campaign campaign)
    {
        // The entry is built on the calling thread, so the device id, application identifier and
        // timestamp are those at the moment of the event, not at sending time.
        final LogEntry entry = new LogEntry(BeaconPreferences.getDeviceId(context), application.getIdentifier(),
                action == null ? null : action.getObjectId(), haraldBeacon.getObjectId(), campaign == null ? null : campaign.getObjectId(),
                new Date(), type.getValue(), haraldBeacon.getMajor(), haraldBeacon.getMinor(),
                Collections.<String, Object>singletonMap("sdkVersion", ITPBeacon.getSDKVersion()));
        // POSTs the entry's JSON to logs; a refused or failed post is only logged and the entry is
        // dropped, with no retry.
        network.execute(() -> {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) new URL(apiBaseUrl + "logs").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream())
                {
                    out.write(entry.getJson().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() >= 300)
                {
                    Log.e(TAG, "Log entry refused: " + connection.getResponseCode());
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "Posting a log entry failed: " + e);
            }
        });
    }
}
