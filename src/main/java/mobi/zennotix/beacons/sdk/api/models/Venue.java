/*
 * Reads a venue from a streaming JsonReader and writes it back as a JSON string, with its location
 * nested through GeoPoint's own reader and writer.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONObject;

/**
 * The place a beacon hangs: {_id, name, location: [lat, lon]}.
 */
public class Venue extends BaseModel implements JsonSerializable
{
    private static final String TAG = "Harald-" + Venue.class.getSimpleName();

    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_LOCATION = "location";

    private String name;
    private GeoPoint location;

    @Override
    public void constructFromJsonReader(JsonReader reader)
    {
        try
        {
            reader.beginObject();
            while (reader.hasNext())
            {
                String key = reader.nextName();
                if ("_id".equals(key))
                {
                    objectId = JsonUtils.readString(reader);
                }
                else if (JSON_KEY_NAME.equals(key))
                {
                    name = JsonUtils.readString(reader);
                }
                else if (JSON_KEY_LOCATION.equals(key))
                {
                    location = JsonUtils.readObject(reader, GeoPoint.class);
                }
                else
                {
                    // Keys may come in any order; unknown ones are skipped whole, so the reader
                    // stays positioned on the next name.
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        catch (IOException e)
        {
            // An I/O or syntax error stops reading and leaves the fields read so far set; the
            // error is only logged, so callers get a partly filled venue.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson()
    {
        Map<String, Object> jsonMap = new TreeMap<>();
        jsonMap.put("_id", objectId);
        jsonMap.put(JSON_KEY_NAME, name);

        JSONObject json = new JSONObject(jsonMap);
        // The location is added after the map as a parsed JSON value, so it nests as a value and
        // not as quoted text.
        JsonUtils.putValue(json, JSON_KEY_LOCATION, JsonUtils.toJsonObject(location));

        return json.toString();
    }
}
