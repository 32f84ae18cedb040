/*
 * Models a campaign with a name, an active date range, a list of actions and a string-keyed
 * property map, and converts it to and from a JSON object. constructFromJsonReader fills the
 * fields from a streaming reader and appends actions and properties to the collections already
 * held. getJson writes the same keys back out, so the two formats mirror each other. isActive and
 * startsInTheFuture compare the stored dates with the current clock time, and both return false
 * when either date is missing.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Campaign extends BaseModel implements JsonSerializable {

    private static final String TAG = "Harald-" + Campaign.class.getSimpleName();

    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_START_DATE = "startDate";
    private static final String JSON_KEY_END_DATE = "endDate";
    private static final String JSON_KEY_ACTIONS = "actions";
    private static final String JSON_KEY_PROPERTIES = "properties";

    private String name;
    private Date startDate;
    private Date endDate;
    /**
     * Starts empty rather than null, so parsing can append to it and getJson can iterate it even
     * when the JSON had no actions key.
     */
    private List<Action> actions = new ArrayList<>();
    private Map<String, Object> properties = new HashMap<>();

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public List<Action> getActions() {
        // Returns the held list itself, so changes the caller makes to it alter this campaign.
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public boolean isActive() {
        Date today = new Date();
        // Both comparisons are strict, so the campaign is inactive at the exact start and end
        // instants. With a start of 10:00 and an end of 12:00, 11:00 is active while 10:00 and
        // 12:00 are not.
        return startDate != null && endDate != null && today.before(endDate) && today.after(startDate);
    }

    /**
     * Indicates whether campaign is scheduled to start in the future or not
     *
     * @return true or false
     */
    public boolean startsInTheFuture() {
        Date today = new Date();
        // Requires both dates even though only startDate is compared, so a campaign with no end
        // date never reports a future start.
        return startDate != null && endDate != null && today.before(startDate);
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // Keys may arrive in any order, and each branch consumes exactly one value so the
                // reader stays positioned on the next name.
                String key = reader.nextName();
                if ("_id".equals(key)) {
                    objectId = JsonUtils.readString(reader);
                } else if (JSON_KEY_NAME.equals(key)) {
                    name = JsonUtils.readString(reader);
                } else if (JSON_KEY_START_DATE.equals(key)) {
                    startDate = JsonUtils.parseDate(JsonUtils.readString(reader));
                } else if (JSON_KEY_END_DATE.equals(key)) {
                    endDate = JsonUtils.parseDate(JsonUtils.readString(reader));
                } else if (JSON_KEY_ACTIONS.equals(key)) {
                    // Adds to the existing list without clearing it, so parsing into an already
                    // filled campaign keeps the earlier actions.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        actions.add(JsonUtils.readObject(reader, Action.class));
                    }
                    reader.endArray();
                } else if (JSON_KEY_PROPERTIES.equals(key)) {
                    // All property objects are merged into one map, so [{"a":"1"},{"a":"2"}]
                    // leaves a mapped to the value read last.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // each property is an object holding a single key/value pair
                        reader.beginObject();
                        while (reader.hasNext()) {
                            properties.put(reader.nextName(), JsonUtils.readString(reader));
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else {
                    // Values under keys not handled here are skipped whole, nested content
                    // included, so they do not break parsing.
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson() {
        // The TreeMap gives the scalar fields a key-sorted iteration order when they are copied
        // into the JSONObject.
        Map<String, Object> jsonMap = new TreeMap<>();
        jsonMap.put("_id", objectId);
        jsonMap.put(JSON_KEY_NAME, name);
        jsonMap.put(JSON_KEY_START_DATE, JsonUtils.formatDate(startDate));
        jsonMap.put(JSON_KEY_END_DATE, JsonUtils.formatDate(endDate));

        JSONObject json = new JSONObject(jsonMap);

        JSONArray actionsArray = new JSONArray();
        for (Action action : actions) {
            actionsArray.put(JsonUtils.toJsonObject(action));
        }
        JsonUtils.putValue(json, JSON_KEY_ACTIONS, actionsArray);

        JSONArray propertiesArray = new JSONArray();
        // Writes each property as its own one-pair object, the shape the parser reads, and an
        // entry that JSONObject rejects is logged and left out.
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            try {
                JSONObject propertyObj = new JSONObject();
                propertyObj.put(property.getKey(), property.getValue());
                propertiesArray.put(propertyObj);
            } catch (JSONException e) {
                Log.e(TAG, "Json parsing exception: " + e.getMessage());
            }
        }
        JsonUtils.putValue(json, JSON_KEY_PROPERTIES, propertiesArray);

        return json.toString();
    }
}
