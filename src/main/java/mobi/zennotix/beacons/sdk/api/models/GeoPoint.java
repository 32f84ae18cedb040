/*
 * Holds a latitude and longitude pair that can be passed through an Android Parcel or converted to
 * and from a two-element JSON array. In that array the first element is latitude and the second is
 * longitude.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class GeoPoint implements Parcelable, JsonSerializable {

    private static final String TAG = "Harald-" + GeoPoint.class.getSimpleName();

    private double latitude;
    private double longitude;

    public GeoPoint() {

    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the private Parcel constructor, which reads latitude
        // first and then longitude.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public final GeoPoint createFromParcel(final Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public final GeoPoint[] newArray(final int size) {
            return new GeoPoint[size];
        }
    };

    private GeoPoint(final Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginArray();
            // A null element is consumed and skipped, leaving the field at its current value,
            // which is 0.0 for a new instance. A missing element does the same, so [] leaves both
            // fields unchanged.
            if (reader.hasNext() && reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if (reader.hasNext()) {
                latitude = JsonUtils.readDouble(reader, latitude);
            }
            if (reader.hasNext() && reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if (reader.hasNext()) {
                longitude = JsonUtils.readDouble(reader, longitude);
            }
            reader.endArray();
        } catch (IOException e) {
            // Logged at verbose level; any element already read stays in its field.
            Log.v(TAG, "Json deserialization exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson() {
        JSONArray json = new JSONArray();

        try {
            // JSONArray.put throws for NaN or infinite doubles. The exception is logged and the
            // array is returned holding only the elements added before it.
            json.put(latitude);
            json.put(longitude);
        } catch (JSONException e) {
            Log.v(TAG, "Json serialization exception: + " + e.getMessage());
        }

        return json.toString();
    }
}
