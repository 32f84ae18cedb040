/*
 * Holds a named rule with a list of string arguments and a function string, and converts it to and
 * from a JSON object with name, arguments and function keys. Parsing appends arguments to the list
 * already held. Serialization always writes the arguments array, even when it is empty.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleEvaluator implements JsonSerializable {

    private static final String TAG = "Harald-" + RuleEvaluator.class.getSimpleName();

    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_ARGUMENTS = "arguments";
    private static final String JSON_KEY_FUNCTION = "function";

    private String name;
    /**
     * Initialized empty so getJson can iterate it and parsing can append to it without a null
     * check.
     */
    private List<String> arguments = new ArrayList<>();
    private String function;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArguments() {
        return arguments;
    }

    public void setArguments(List<String> arguments) {
        this.arguments = arguments;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (JSON_KEY_NAME.equals(key)) {
                    name = JsonUtils.readString(reader);
                } else if (JSON_KEY_ARGUMENTS.equals(key) && reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        arguments.add(JsonUtils.readString(reader));
                    }
                    reader.endArray();
                } else if (JSON_KEY_FUNCTION.equals(key)) {
                    function = JsonUtils.readString(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            // The exception is logged, and the evaluator keeps whatever was parsed before it.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson() {
        Map<String, Object> jsonMap = new TreeMap<>();
        jsonMap.put(JSON_KEY_NAME, name);

        JSONArray argumentsArray = new JSONArray();
        for (String argument : arguments) {
            argumentsArray.put(argument);
        }
        // Unlike Campaign and LogEntry, this array goes into the map before the JSONObject is
        // built, so all three keys pass through the same sorted map.
        jsonMap.put(JSON_KEY_ARGUMENTS, argumentsArray);
        jsonMap.put(JSON_KEY_FUNCTION, function);

        JSONObject json = new JSONObject(jsonMap);

        return json.toString();
    }
}
