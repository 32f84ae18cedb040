/*
 * Describes a typed variable by name and one of three kinds (number, boolean or string), and
 * converts it to and from a JSON object with name and type keys. The nested Type enum maps between
 * the JSON type strings and its constants, defaulting to string.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.support.annotation.Nullable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONObject;

public class Variable implements JsonSerializable {

    private static final String TAG = "Harald-" + Variable.class.getSimpleName();

    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_TYPE = "type";

    public enum Type {
        NUMBER, BOOLEAN, STRING;

        /**
         * Matching is exact and case-sensitive. "number" and "boolean" map to their constants,
         * while null, "Number" or any other text becomes STRING.
         */
        public static Type from(@Nullable String s) {
            Type ret;
            if ("number".equals(s)) {
                ret = NUMBER;
            } else if ("boolean".equals(s)) {
                ret = BOOLEAN;
            } else {
                ret = STRING;
            }
            return ret;
        }

        /**
         * The inverse of from for the three constants, so from(t.getJson()) returns t.
         */
        public final String getJson() {
            String json;
            switch (this) {
                case NUMBER:
                    json = "number";
                    break;
                case BOOLEAN:
                    json = "boolean";
                    break;
                case STRING:
                default:
                    json = "string";
                    break;
            }
            return json;
        }
    }

    private String name;
    private Type type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (JSON_KEY_NAME.equals(key)) {
                    name = JsonUtils.readString(reader);
                } else if (JSON_KEY_TYPE.equals(key)) {
                    // An unknown or null type string still yields a Type, namely STRING, so type
                    // is set whenever the key is present. Without the key it stays null.
                    type = Type.from(JsonUtils.readString(reader));
                } else {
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
        Map<String, Object> jsonMap = new TreeMap<>();
        jsonMap.put(JSON_KEY_NAME, name);
        // Calls type.getJson directly, so type must be set, by the parser or by setType, before
        // serializing.
        jsonMap.put(JSON_KEY_TYPE, type.getJson());

        JSONObject json = new JSONObject(jsonMap);

        return json.toString();
    }
}
