/*
 * Maps one action record between JSON and a Java object. constructFromJsonReader walks the object
 * key by key, fills fields, appends to the list fields and skips any key it does not know. getJson
 * writes the same keys back. Three numeric fields start at -1 and keep that value when their key
 * is missing. getHaraldBeaconForBeacon links a scanned Beacon to one of the parsed beacons, using
 * HaraldBeacon's own equality.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.android.beacons.ibeaconscanner.Beacon;
import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Action extends BaseModel implements JsonSerializable
{
    private static final String TAG = "Harald-" + Action.class.getSimpleName();

    private static final String JSON_KEY_RULE_EVALUATOR = "ruleEvaluator";
    private static final String JSON_KEY_URL = "url";
    private static final String JSON_KEY_NOTIFICATION = "notification";
    private static final String JSON_KEY_DEPENDENCIES = "dependencies";
    private static final String JSON_KEY_ANTI_DEPENDENCIES = "antiDependencies";
    private static final String JSON_KEY_ALERT = "alert";
    private static final String JSON_KEY_TYPE = "type";
    private static final String JSON_KEY_BEACONS = "beacons";
    private static final String JSON_KEY_CAP_INTERVAL = "capInterval";
    private static final String JSON_KEY_CAP_LIMIT = "capLimit";
    private static final String JSON_KEY_LOG_EXIT = "logExit";
    private static final String JSON_KEY_TIMEOUT = "timeout";
    private static final String JSON_KEY_PROPERTIES = "properties";
    private static final String JSON_KEY_TIMINGS = "timings";

    private String url;
    private String notification;
    private List<String> dependencies = new ArrayList<>();
    private List<String> antiDependencies = new ArrayList<>();
    private String alert;
    private String type;
    private List<HaraldBeacon> haraldBeacons = new ArrayList<>();
    /**
     * Stays -1.0 when "capInterval" is absent or null, because the parser passes the current value
     * to readDouble as its fallback.
     */
    private double capInterval = -1.0d;
    /**
     * The parser reads "capLimit" without a null check, passing -1 (or whatever was already set)
     * to readInt as the fallback.
     */
    private int capLimit = -1;
    private boolean logExit;
    /**
     * Same -1.0 rule as capInterval; getTimeoutMillis scales it from minutes.
     */
    private double timeout = -1.0d;
    /**
     * Parsed values are always read with readString, so after parsing every value is a String even
     * though the map is typed to Object.
     */
    private Map<String, Object> properties = new HashMap<>();
    private List<TimingEntry> timings = new ArrayList<>();
    /**
     * Stays null unless the JSON carries a non-null "ruleEvaluator"; getJson then leaves that key
     * out entirely.
     */
    private RuleEvaluator ruleEvaluator;

    // region - Set & Get / Has
    public String getUrl()
    {
        // make sure we always have a default scheme to the url (HTTP)
        if(TextUtils.isEmpty(this.url) || url.contains("://"))
        {
            // nothing to do, either no url, or the url already contains a scheme
            return this.url;
        }
        else
        {
            // we need to prepend the URL with the (default) http scheme
            return String.format("http://%s", this.url);
        }
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Tests the raw field, so a host without a scheme such as "example.com" counts as a url.
     */
    public boolean hasUrl()
    {
        return !TextUtils.isEmpty(this.url);
    }

    public String getNotification()
    {
        return notification;
    }

    public void setNotification(String notification)
    {
        this.notification = notification;
    }

    public boolean hasNotification()
    {
        return !TextUtils.isEmpty(this.notification);
    }

    /**
     * Returns the live list that parsing appends to; changes made by callers are seen by getJson.
     */
    public List<String> getDependencies()
    {
        return dependencies;
    }

    public void setDependencies(List<String> dependencies)
    {
        this.dependencies = dependencies;
    }

    public String getAlert()
    {
        return alert;
    }

    public void setAlert(String alert)
    {
        this.alert = alert;
    }

    public boolean hasAlert()
    {
        return !TextUtils.isEmpty(this.alert);
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Live list used both by getHaraldBeaconForBeacon and by getJson.
     */
    public List<HaraldBeacon> getHaraldBeacons()
    {
        return haraldBeacons;
    }

    public void setHaraldBeacons(List<HaraldBeacon> haraldBeacons)
    {
        this.haraldBeacons = haraldBeacons;
    }

    public double getCapInterval()
    {
        return capInterval;
    }

    public void setCapInterval(double capInterval)
    {
        this.capInterval = capInterval;
    }

    /**
     * Treats capInterval as minutes: 2.5 gives 2.5 * 60 * 1000 = 150000 ms, and the default -1
     * gives -60000. Callers must check the sign before using it as a duration.
     */
    public double getCapIntervalMillis()
    {
        return this.getCapInterval() * 60F * 1000F;
    }

    /**
     * Returns the same field as isLogExit.
     */
    public boolean logExit()
    {
        return logExit;
    }

    public int getCapLimit()
    {
        return capLimit;
    }

    public void setCapLimit(int capLimit)
    {
        this.capLimit = capLimit;
    }

    public List<String> getAntiDependencies()
    {
        return antiDependencies;
    }

    public void setAntiDependencies(List<String> antiDependencies)
    {
        this.antiDependencies = antiDependencies;
    }

    public double getTimeout()
    {
        return timeout;
    }

    public void setTimeout(double timeout)
    {
        this.timeout = timeout;
    }

    /**
     * Minutes to milliseconds, as in getCapIntervalMillis: 0.5 gives 30000, and the unset -1 gives
     * -60000.
     */
    public double getTimeoutMillis()
    {
        return this.getTimeout() * 60F * 1000F;
    }

    public boolean isLogExit()
    {
        return logExit;
    }

    public void setLogExit(boolean logExit)
    {
        this.logExit = logExit;
    }

    public Map<String, Object> getProperties()
    {
        return properties;
    }

    public void setProperties(Map<String, Object> properties)
    {
        this.properties = properties;
    }

    public List<TimingEntry> getTimings()
    {
        return timings;
    }

    public void setTimings(List<TimingEntry> timings)
    {
        this.timings = timings;
    }

    public RuleEvaluator getRuleEvaluator()
    {
        return ruleEvaluator;
    }

    public void setRuleEvaluator(RuleEvaluator ruleEvaluator)
    {
        this.ruleEvaluator = ruleEvaluator;
    }
    // endregion

    /**
     * Find a harald beacon matching the given beacon. This way we can check if this action is linked to this beacon
     * @param beacon
     * @return the matching harald beacon, or null if there is none
     */
    @Nullable
    public HaraldBeacon getHaraldBeaconForBeacon(Beacon beacon)
    {
        // Stays null when no stored beacon matches, which is the value returned in that case.
        HaraldBeacon foundHaraldBeacon = null;
        // Wraps the scanned beacon so it can be compared with the stored HaraldBeacon entries
        // through their equals.
        HaraldBeacon haraldBeacon = new HaraldBeacon(beacon);

        if(haraldBeacons.contains(haraldBeacon))
        {
            // Returns the stored element rather than the temporary wrapper, so the caller gets the
            // fields parsed from JSON for that beacon.
            int index = haraldBeacons.indexOf(haraldBeacon);
            foundHaraldBeacon = haraldBeacons.get(index);
        }

        return foundHaraldBeacon;
    }

    /**
     * Construct this object from a JsonReader
     */
    @Override
    public void constructFromJsonReader(JsonReader jsonReader)
    {
        // get the json from the reader
        try
        {
            // start of the json
            jsonReader.beginObject();

            // loop through all the name/value pairs
            while (jsonReader.hasNext())
            {
                // Each branch below consumes exactly one value for this name, so the reader stays
                // aligned for the next name.
                String key = jsonReader.nextName();

                if("_id".equals(key))
                {
                    // objectId is inherited from BaseModel.
                    this.objectId = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_URL.equals(key))
                {
                    this.url = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_NOTIFICATION.equals(key))
                {
                    this.notification = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_DEPENDENCIES.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    // A null "dependencies" value fails the peek test and falls through to
                    // skipValue at the end, so beginArray is never called on a null token.
                    jsonReader.beginArray();

                    // array of string, just read it untill no more strings present
                    while(jsonReader.hasNext())
                    {
                        // Appends to the existing list. Calling this method twice on one object
                        // leaves each entry in the list twice.
                        this.dependencies.add(JsonUtils.readString(jsonReader));
                    }

                    jsonReader.endArray();
                }
                else if(JSON_KEY_ANTI_DEPENDENCIES.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    jsonReader.beginArray();

                    // array of string, just read it untill no more strings present
                    while(jsonReader.hasNext())
                    {
                        // Same appending rule as for dependencies.
                        this.antiDependencies.add(JsonUtils.readString(jsonReader));
                    }

                    jsonReader.endArray();
                }
                else if(JSON_KEY_ALERT.equals(key))
                {
                    this.alert = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_TYPE.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    // A null "type" is skipped, so any earlier value of type is kept.
                    this.type = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_BEACONS.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    jsonReader.beginArray();

                    // json contains list of harald beacons, add haraldbeacons until end of json object
                    while (jsonReader.hasNext())
                    {
                        // Each array element is parsed into its own HaraldBeacon through
                        // JsonUtils.readObject.
                        this.haraldBeacons.add(JsonUtils.readObject(jsonReader, HaraldBeacon.class));
                    }

                    jsonReader.endArray();
                }
                else if(JSON_KEY_CAP_INTERVAL.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    // A null value never gets here; it is skipped and capInterval keeps its prior
                    // value.
                    this.capInterval = JsonUtils.readDouble(jsonReader, this.capInterval);
                }
                else if(JSON_KEY_CAP_LIMIT.equals(key))
                {
                    this.capLimit = JsonUtils.readInt(jsonReader, this.capLimit);
                }
                else if(JSON_KEY_LOG_EXIT.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    // Read with nextBoolean directly, so only a literal true or false is expected
                    // here.
                    this.logExit = jsonReader.nextBoolean();
                }
                else if(JSON_KEY_TIMEOUT.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    this.timeout = JsonUtils.readDouble(jsonReader, this.timeout);
                }
                else if(JSON_KEY_PROPERTIES.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    // The expected format is an array of objects, for example
                    // [{"a":"1"},{"b":"2"}], which becomes the map {a=1, b=2}. A name that repeats
                    // later in the array overwrites the earlier value.
                    jsonReader.beginArray();

                    while(jsonReader.hasNext())
                    {
                        // each property is stored as a key/value object inside the array
                        jsonReader.beginObject();

                        while(jsonReader.hasNext())
                        {
                            this.properties.put(jsonReader.nextName(), JsonUtils.readString(jsonReader));
                        }

                        jsonReader.endObject();
                    }

                    jsonReader.endArray();
                }
                else if(JSON_KEY_TIMINGS.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext())
                    {
                        // Each timing element is parsed into its own TimingEntry.
                        this.timings.add(JsonUtils.readObject(jsonReader, TimingEntry.class));
                    }

                    jsonReader.endArray();
                }
                else if(Action.JSON_KEY_RULE_EVALUATOR.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    this.ruleEvaluator = JsonUtils.readObject(jsonReader, RuleEvaluator.class);
                }
                else
                {
                    // skip no parsable values
                    jsonReader.skipValue();
                }
            }

            // end of json
            jsonReader.endObject();
        }
        catch (IOException e)
        {
            // Fields filled before the failure keep their values, so a read error leaves the
            // object partly built rather than reset.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    /**
     * Get the json of this object as a String
     */
    @Override
    public String getJson()
    {
        // The plain scalar fields are collected first and turned into the JSONObject in one step;
        // lists and nested objects are added afterwards.
        Map<String, Object> fields = new TreeMap<>();
        fields.put("_id", this.objectId);
        fields.put(JSON_KEY_URL, this.url);
        fields.put(JSON_KEY_NOTIFICATION, this.notification);
        fields.put(JSON_KEY_ALERT, this.alert);
        fields.put(JSON_KEY_TYPE, this.type);
        // -1 defaults are written as they are, so they survive a write and read round trip.
        fields.put(JSON_KEY_CAP_INTERVAL, this.capInterval);
        fields.put(JSON_KEY_CAP_LIMIT, this.capLimit);
        fields.put(JSON_KEY_LOG_EXIT, this.logExit);
        fields.put(JSON_KEY_TIMEOUT, this.timeout);

        // add json keys
        JSONObject actionObject = new JSONObject(fields);

        // add dependencies
        JSONArray dependenciesArray = new JSONArray();
        for(String dependency: this.dependencies)
        {
            dependenciesArray.put(dependency);
        }
        // Always written, as an empty array when there are no dependencies.
        JsonUtils.putValue(actionObject, JSON_KEY_DEPENDENCIES, dependenciesArray);

        // add antidependencies
        JSONArray antiDependenciesArray = new JSONArray();
        for(String dependency: this.antiDependencies)
        {
            antiDependenciesArray.put(dependency);
        }
        JsonUtils.putValue(actionObject, JSON_KEY_ANTI_DEPENDENCIES, antiDependenciesArray);

        // add beacons
        JSONArray beaconsArray = new JSONArray();
        for (HaraldBeacon haraldBeacon : this.haraldBeacons)
        {
            beaconsArray.put(JsonUtils.toJsonObject(haraldBeacon));
        }
        // Each beacon goes through JsonUtils.toJsonObject, mirroring readObject on the parse side.
        JsonUtils.putValue(actionObject, JSON_KEY_BEACONS, beaconsArray);

        // add properties
        JSONArray propertiesArray = new JSONArray();
        for(Map.Entry<String, Object> property: this.properties.entrySet())
        {
            try
            {
                // A separate one-key object per property reproduces the array-of-objects layout
                // that constructFromJsonReader expects.
                JSONObject propertiesObject = new JSONObject();
                propertiesObject.put(property.getKey(), property.getValue());
                propertiesArray.put(propertiesObject);
            }
            catch (JSONException e)
            {
                // A JSONException here drops only this property; the loop goes on with the rest.
                Log.e(TAG, "Json parsing exception: " + e.getMessage());
            }
        }
        JsonUtils.putValue(actionObject, JSON_KEY_PROPERTIES, propertiesArray);

        // add timings
        JSONArray timingsArray = new JSONArray();
        for(TimingEntry timingEntry: this.timings)
        {
            timingsArray.put(JsonUtils.toJsonObject(timingEntry));
        }
        JsonUtils.putValue(actionObject, JSON_KEY_TIMINGS, timingsArray);

        // add the ruleevaluators
        if(this.ruleEvaluator != null)
        {
            // Only written when set, which matches the parser leaving ruleEvaluator null when the
            // key is absent.
            JsonUtils.putValue(actionObject, JSON_KEY_RULE_EVALUATOR, JsonUtils.toJsonObject(this.ruleEvaluator));
        }

        // convert it into a string and return it
        return actionObject.toString();
    }
}
