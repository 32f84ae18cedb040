/*
 * Records one beacon event and converts it to and from a flat JSON object. The event holds a
 * device id, an app identifier, optional action, beacon and campaign ids, a timestamp, an integer
 * type, the beacon's major and minor, and free-form metadata. Metadata lives in a key-sorted map
 * that is filled in place and never replaced. In JSON it travels as an array of one-pair objects
 * in both directions. The nested Type enum lists the integer codes for the type field.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry implements JsonSerializable {

    private static final String TAG = "Harald-" + LogEntry.class.getSimpleName();

    private static final String JSON_KEY_DEVICE = "device";
    private static final String JSON_KEY_APP_IDENTIFIER = "appIdentifier";
    private static final String JSON_KEY_ACTION = "action";
    private static final String JSON_KEY_BEACON = "beacon";
    private static final String JSON_KEY_CAMPAIGN = "campaign";
    private static final String JSON_KEY_TIMESTAMP = "timestamp";
    private static final String JSON_KEY_TYPE = "type";
    private static final String JSON_KEY_MAJOR = "major";
    private static final String JSON_KEY_MINOR = "minor";
    private static final String JSON_KEY_META_DATA = "metaData";

    private String deviceId;
    private String appIdentifier;
    private String actionId;
    private String beaconId;
    private String campaignId;
    private Date timestamp;
    /**
     * A plain int that is not checked against any range here. Type.getValue() supplies the codes,
     * for example 2 for TRIGGERED.
     */
    private int type;
    private int major;
    private int minor;

    /**
     * The map is final, so the constructor and the parser copy entries into it. Being a TreeMap,
     * it keeps them ordered by key, and that order becomes the order of the JSON metadata array.
     */
    private final Map<String, Object> metaData = new TreeMap<>();

    public LogEntry() {

    }

    public LogEntry(@NonNull String device, @NonNull String appIdentifier, @Nullable String action, @Nullable String beacon, @Nullable String campaign, @NonNull Date ts, int type, int major, int minor, @Nullable Map<String, Object> metaData) {
        this();
        this.deviceId = device;
        this.appIdentifier = appIdentifier;
        this.actionId = action;
        this.beaconId = beacon;
        this.campaignId = campaign;
        this.timestamp = ts;
        this.type = type;
        this.major = major;
        this.minor = minor;
        // A null map is allowed and leaves the metadata empty. Otherwise the entries are copied,
        // so later changes to the caller's map are not seen here.
        if (metaData != null) {
            this.metaData.putAll(metaData);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getActionId() {
        return actionId;
    }

    public String getBeaconId() {
        return beaconId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getMetaData() {
        // Returns the live map, so callers can add entries after construction.
        return metaData;
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (JSON_KEY_DEVICE.equals(key)) {
                    deviceId = JsonUtils.readString(reader);
                } else if (JSON_KEY_APP_IDENTIFIER.equals(key)) {
                    appIdentifier = JsonUtils.readString(reader);
                } else if (JSON_KEY_ACTION.equals(key)) {
                    actionId = JsonUtils.readString(reader);
                } else if (JSON_KEY_BEACON.equals(key)) {
                    beaconId = JsonUtils.readString(reader);
                } else if (JSON_KEY_CAMPAIGN.equals(key)) {
                    campaignId = JsonUtils.readString(reader);
                } else if (JSON_KEY_TIMESTAMP.equals(key)) {
                    timestamp = JsonUtils.parseDate(JsonUtils.readString(reader));
                } else if (JSON_KEY_TYPE.equals(key)) {
                    type = JsonUtils.readInt(reader, type);
                } else if (JSON_KEY_MAJOR.equals(key)) {
                    major = JsonUtils.readInt(reader, major);
                } else if (JSON_KEY_MINOR.equals(key)) {
                    minor = JsonUtils.readInt(reader, minor);
                } else if (JSON_KEY_META_DATA.equals(key) && reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // each entry is an object holding a single key/value pair
                        reader.beginObject();
                        while (reader.hasNext()) {
                            // Values are read through JsonUtils.readString, and a later duplicate
                            // key replaces an earlier one.
                            metaData.put(reader.nextName(), JsonUtils.readString(reader));
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            // Logged and swallowed; fields read before the failure keep their values.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson() {
        // Copies every scalar field, including ids that may be null, into a key-sorted map before
        // the JSONObject is built.
        Map<String, Object> jsonMap = new TreeMap<>();
        jsonMap.put(JSON_KEY_DEVICE, deviceId);
        jsonMap.put(JSON_KEY_APP_IDENTIFIER, appIdentifier);
        jsonMap.put(JSON_KEY_ACTION, actionId);
        jsonMap.put(JSON_KEY_BEACON, beaconId);
        jsonMap.put(JSON_KEY_CAMPAIGN, campaignId);
        jsonMap.put(JSON_KEY_TIMESTAMP, JsonUtils.formatDate(timestamp));
        jsonMap.put(JSON_KEY_TYPE, type);
        jsonMap.put(JSON_KEY_MAJOR, major);
        jsonMap.put(JSON_KEY_MINOR, minor);

        JSONObject json = new JSONObject(jsonMap);

        JSONArray metaDataArray = new JSONArray();
        // Writes each entry as its own one-pair object, such as {"k":"v"}, matching what the
        // parser reads. An entry that JSONObject rejects is logged and dropped.
        for (Map.Entry<String, Object> property : metaData.entrySet()) {
            try {
                JSONObject propertyObj = new JSONObject();
                propertyObj.put(property.getKey(), property.getValue());
                metaDataArray.put(propertyObj);
            } catch (JSONException e) {
                Log.e(TAG, "Json parsing exception: " + e.getMessage());
            }
        }
        JsonUtils.putValue(json, JSON_KEY_META_DATA, metaDataArray);

        return json.toString();
    }

    /**
     * Names the integer codes written to the type field. getValue returns the assigned code rather
     * than the ordinal, though for these four constants the two are equal.
     */
    public enum Type {
        ENTER(0), EXIT(1), TRIGGERED(2), BATTERY(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }
}
