/*
 * Represents a beacon by its uuid, major and minor numbers, optionally with a venue and a stored
 * object id, and converts it to and from a JSON object. Identity ignores the object id and venue:
 * equals, hashCode, isSameBeacon and uniqueId all rest on the uuid compared without case plus
 * major and minor. This lets instances built from a scanned Beacon be matched against ones loaded
 * from JSON.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.support.annotation.Nullable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.android.beacons.ibeaconscanner.Beacon;
import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONObject;

public class HaraldBeacon extends BaseModel implements JsonSerializable {

    private static final String TAG = "Harald-" + HaraldBeacon.class.getSimpleName();

    private static final String JSON_KEY_UUID = "uuid";
    private static final String JSON_KEY_MAJOR = "major";
    private static final String JSON_KEY_MINOR = "minor";
    private static final String JSON_KEY_VENUE = "venue";

    private String uuid;
    private int major;
    private int minor;
    private Venue venue;

    public HaraldBeacon() {

    }

    public HaraldBeacon(String id, String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;

        setObjectId(id);
    }

    /**
     * Copies only the three identifying values from the scanned beacon. The object id and venue
     * stay unset, and beacon must be non-null.
     */
    public HaraldBeacon(Beacon beacon){
        this.uuid = beacon.uuid.toString();
        this.major = beacon.major;
        this.minor = beacon.minor;
    }

    public boolean isSameBeacon(@Nullable Beacon beacon) {
        return beacon != null && beacon.uuid.toString().equalsIgnoreCase(uuid) && beacon.major == major && beacon.minor == minor;
    }

    public String uniqueId() {
        // Joins the three values with asterisks, so uuid "ABC", major 1 and minor 2 give
        // "ABC*1*2". The uuid keeps its case here.
        return getUuid() + "*" + getMajor() + "*" + getMinor();
    }

    /**
     * Same beacon as in isSameBeacon: uuid ignoring case, major and minor.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HaraldBeacon && ((HaraldBeacon) o).uuid != null && ((HaraldBeacon) o).uuid.equalsIgnoreCase(uuid)
                && ((HaraldBeacon) o).major == major && ((HaraldBeacon) o).minor == minor;
    }

    @Override
    public int hashCode() {
        // Lower-casing keeps hashCode consistent with the case-insensitive equals, since "ABC*1*2"
        // and "abc*1*2" both hash as "abc*1*2".
        return uniqueId().toLowerCase().hashCode();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    /**
     * Takes a boxed Integer that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setMajor(Integer major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if ("_id".equals(key)) {
                    objectId = JsonUtils.readString(reader);
                } else if (JSON_KEY_UUID.equals(key)) {
                    uuid = JsonUtils.readString(reader);
                } else if (JSON_KEY_MAJOR.equals(key)) {
                    major = JsonUtils.readInt(reader, major);
                } else if (JSON_KEY_MINOR.equals(key)) {
                    minor = JsonUtils.readInt(reader, minor);
                } else if (JSON_KEY_VENUE.equals(key)) {
                    venue = JsonUtils.readObject(reader, Venue.class);
                } else {
                    // The value of any other key is skipped so the loop stays aligned on names.
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            // On a read error the exception is logged, and the beacon keeps the fields parsed so
            // far.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson() {
        // Scalar fields go through a key-sorted map into the JSONObject. The venue is added
        // afterwards through JsonUtils as a nested object.
        Map<String, Object> jsonMap = new TreeMap<>();
        jsonMap.put("_id", objectId);
        jsonMap.put(JSON_KEY_UUID, uuid);
        jsonMap.put(JSON_KEY_MAJOR, major);
        jsonMap.put(JSON_KEY_MINOR, minor);

        JSONObject json = new JSONObject(jsonMap);

        JsonUtils.putValue(json, JSON_KEY_VENUE, JsonUtils.toJsonObject(venue));

        return json.toString();
    }
}
