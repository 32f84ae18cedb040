package mobi.zennotix.beacons.sdk.util;

/**
 * The SDK's log: userLog for messages meant for the developer of the host app.
 */
public final class Log
{
    private Log()
    {
    }

    public static void userLog(String tag, String message)
    {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message)
    {
        android.util.Log.e(tag, message);
    }

    public static void v(String tag, String message)
    {
        android.util.Log.v(tag, message);
    }
}
