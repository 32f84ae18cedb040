/*
 * Maps one application record between JSON and a Java object. The record holds an identifier, a
 * name and two nested lists, one of Campaign entries and one of Variable entries.
 * constructFromJsonReader fills the fields, appends each nested element and skips unknown keys.
 * getJson writes them back, always including both arrays. Two applications are equal when their
 * identifiers are equal, even if the other fields differ.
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

public class Application extends BaseModel implements JsonSerializable
{
    private static final String TAG = "Harald-" + Application.class.getSimpleName();

    private static final String JSON_KEY_IDENTIFIER = "identifier";
    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_CAMPAIGNS = "campaigns";
    private static final String JSON_KEY_VARIABLES = "variables";

    private String identifier;
    private String name;
    /**
     * Final lists are filled in place, so a reference returned earlier by getCampaigns keeps
     * seeing the current contents.
     */
    private final List<Campaign> campaigns = new ArrayList<>();
    private final List<Variable> variables = new ArrayList<>();

    public String getIdentifier()
    {
        return this.identifier;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<Campaign> getCampaigns()
    {
        return this.campaigns;
    }

    public void setCampaigns(List<Campaign> campaigns)
    {
        // The argument must be a different list from the one getCampaigns returns, because
        // clearing happens before the copy.
        this.campaigns.clear();
        this.campaigns.addAll(campaigns);
    }

    /**
     * No setter exists for this list; it is filled only while parsing.
     */
    public List<Variable> getVariables()
    {
        return variables;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if(o instanceof Application)
        {
            Application application = (Application) o;

            // Identifiers are compared null-safely: two applications with null identifiers are
            // equal. Name, objectId and the lists are ignored.
            if(this.identifier == null ? application.getIdentifier() == null
                    : this.identifier.equals(application.getIdentifier()))
            {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        // Uses only identifier, as equals does, so equal objects get equal hashes; a null
        // identifier hashes to 0.
        return this.identifier == null ? 0 : this.identifier.hashCode();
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
                String key = jsonReader.nextName();

                if("_id".equals(key))
                {
                    this.objectId = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_IDENTIFIER.equals(key))
                {
                    this.identifier = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_NAME.equals(key))
                {
                    this.name = JsonUtils.readString(jsonReader);
                }
                else if(JSON_KEY_CAMPAIGNS.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    // A null "campaigns" value fails the peek test and is consumed by skipValue at
                    // the end instead.
                    jsonReader.beginArray();

                    // add all campaigns to the list
                    while (jsonReader.hasNext())
                    {
                        // Appends, so parsing into an object that already has campaigns keeps the
                        // old entries too.
                        this.campaigns.add(JsonUtils.readObject(jsonReader, Campaign.class));
                    }

                    jsonReader.endArray();
                }
                else if(JSON_KEY_VARIABLES.equals(key) && jsonReader.peek() != JsonToken.NULL)
                {
                    jsonReader.beginArray();

                    // add all variables to the list
                    while (jsonReader.hasNext())
                    {
                        this.variables.add(JsonUtils.readObject(jsonReader, Variable.class));
                    }

                    jsonReader.endArray();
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
            // An I/O error leaves whatever was read so far in place.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    /**
     * Get the json of this object as a String
     */
    @Override
    public String getJson()
    {
        Map<String, Object> fields = new TreeMap<>();
        fields.put("_id", this.objectId);
        fields.put(JSON_KEY_IDENTIFIER, this.identifier);
        fields.put(JSON_KEY_NAME, this.name);

        // add application object
        JSONObject applicationObject = new JSONObject(fields);

        // add campaigns
        JSONArray campaignsArray = new JSONArray();
        for (Campaign campaign : this.campaigns)
        {
            campaignsArray.put(JsonUtils.toJsonObject(campaign));
        }
        // Written even when there are no campaigns, as an empty array.
        JsonUtils.putValue(applicationObject, JSON_KEY_CAMPAIGNS, campaignsArray);

        // add variables
        JSONArray variablesArray = new JSONArray();
        for(Variable variable : this.variables)
        {
            variablesArray.put(JsonUtils.toJsonObject(variable));
        }
        // Variables are written the same way as campaigns, so a parse followed by a write keeps
        // both lists.
        JsonUtils.putValue(applicationObject, JSON_KEY_VARIABLES, variablesArray);

        return applicationObject.toString();
    }
}
