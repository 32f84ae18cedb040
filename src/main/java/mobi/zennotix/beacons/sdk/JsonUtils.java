package mobi.zennotix.beacons.sdk;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reading and writing helpers of the JSON models. Dates are ISO 8601 in UTC with milliseconds,
 * e.g. "2024-05-01T08:00:00.000Z".
 */
public final class JsonUtils
{
    private static final String TAG = "Harald-" + JsonUtils.class.getSimpleName();

    private JsonUtils()
    {
    }

    private static SimpleDateFormat dateFormat()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The next value as a string (numbers and booleans as their text); null for a JSON null. */
    public static String readString(JsonReader reader) throws IOException
    {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL)
        {
            reader.nextNull();
            return null;
        }
        if (token == JsonToken.BOOLEAN)
        {
            return String.valueOf(reader.nextBoolean());
        }
        if (token == JsonToken.STRING || token == JsonToken.NUMBER)
        {
            return reader.nextString();
        }
        reader.skipValue();
        return null;
    }

    /** The next value as an int, or defaultValue for a null or a value that is no number. */
    public static int readInt(JsonReader reader, int defaultValue) throws IOException
    {
        String value = readString(reader);
        try
        {
            return value == null ? defaultValue : (int) Double.parseDouble(value);
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /** The next value as a double, or defaultValue for a null or a value that is no number. */
    public static double readDouble(JsonReader reader, double defaultValue) throws IOException
    {
        String value = readString(reader);
        try
        {
            return value == null ? defaultValue : Double.parseDouble(value);
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /** A new instance of type filled from the next value, or null for a JSON null. */
    public static <T extends JsonSerializable> T readObject(JsonReader reader, Class<T> type) throws IOException
    {
        if (reader.peek() == JsonToken.NULL)
        {
            reader.nextNull();
            return null;
        }
        try
        {
            T result = type.newInstance();
            result.constructFromJsonReader(reader);
            return result;
        }
        catch (InstantiationException | IllegalAccessException e)
        {
            throw new IllegalArgumentException(type.getName() + " needs a public no-argument constructor", e);
        }
    }

    public static Date parseDate(String value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            return dateFormat().parse(value);
        }
        catch (ParseException e)
        {
            Log.e(TAG, "Unparsable date: " + value);
            return null;
        }
    }

    public static String formatDate(Date date)
    {
        return date == null ? null : dateFormat().format(date);
    }

    /** Puts value under key; a null value leaves the key out. */
    public static void putValue(JSONObject json, String key, Object value)
    {
        try
        {
            json.put(key, value);
        }
        catch (JSONException e)
        {
            Log.e(TAG, "Json exception: " + e.getMessage());
        }
    }

    /** The model's JSON as a JSON value (an object, or an array for GeoPoint) to nest in another; null for null. */
    public static Object toJsonObject(JsonSerializable model)
    {
        if (model == null)
        {
            return null;
        }
        try
        {
            return new JSONTokener(model.getJson()).nextValue();
        }
        catch (JSONException e)
        {
            Log.e(TAG, "Json exception: " + e.getMessage());
            return null;
        }
    }
}
