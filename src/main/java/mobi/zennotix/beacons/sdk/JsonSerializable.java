package mobi.zennotix.beacons.sdk;

import android.util.JsonReader;

/**
 * A model read from a JsonReader and written back as a JSON string.
 */
public interface JsonSerializable
{
    void constructFromJsonReader(JsonReader jsonReader);

    String getJson();
}
