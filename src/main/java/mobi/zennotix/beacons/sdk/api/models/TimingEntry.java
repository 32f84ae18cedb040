/*
 * Describes a recurring time window made of a date range, a daily start and end time held as
 * strings, and a list of per-weekday flags. containsTime tests a Calendar against all three. The
 * JSON methods read and write the same five keys, with days written as an array of booleans.
 */
package mobi.zennotix.beacons.sdk.api.models;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mobi.zennotix.beacons.sdk.CalendarUtils;
import mobi.zennotix.beacons.sdk.JsonSerializable;
import mobi.zennotix.beacons.sdk.JsonUtils;
import mobi.zennotix.beacons.sdk.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimingEntry implements JsonSerializable {

    private static final String TAG = "Harald-" + TimingEntry.class.getSimpleName();

    private static final String JSON_KEY_START_DATE = "startDate";
    private static final String JSON_KEY_END_DATE = "endDate";
    private static final String JSON_KEY_START_TIME = "startTime";
    private static final String JSON_KEY_END_TIME = "endTime";
    private static final String JSON_KEY_DAYS = "days";

    private Date startDate;
    private Date endDate;
    private String startTime;
    private String endTime;
    /**
     * Holds one flag per day index from CalendarUtils.getDayIndex. Parsing appends to this list
     * rather than replacing it.
     */
    List<Boolean> days = new ArrayList<>();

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Boolean> getDays() {
        return days;
    }

    public void setDays(List<Boolean> days) {
        this.days = days;
    }

    /**
     * Any missing bound makes the result false. The checks run in order: date range, then weekday
     * flag, then time of day on the same calendar day. Every bound is inclusive, since only before
     * and after reject, so a moment exactly equal to startDate or to the end time still counts.
     */
    public boolean containsTime(Calendar date) {
        if (date == null) return false;
        Date _date = date.getTime();

        if (startDate == null) return false;
        if (_date.before(startDate)) return false;
        if (endDate == null) return false;
        if (_date.after(endDate)) return false;
        // days must hold an element at every index getDayIndex can return, or get throws
        // IndexOutOfBoundsException. A null element throws NullPointerException on unboxing.
        if (!days.get(CalendarUtils.getDayIndex(date))) return false;
        if (startTime == null) return false;
        if (endTime == null) return false;
        // CalendarUtils.dateWithTime places both times on the day of the given calendar, so the
        // window is compared on the same day as the tested moment.
        Date _startTime = CalendarUtils.dateWithTime(date, startTime);
        Date _endTime = CalendarUtils.dateWithTime(date, endTime);
        if (_date.before(_startTime)) return false;
        if (_date.after(_endTime)) return false;

        return true;
    }

    @Override
    public void constructFromJsonReader(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // A null days value fails the peek test and is skipped below, leaving the list
                // unchanged.
                if (JSON_KEY_DAYS.equals(key) && reader.peek() != JsonToken.NULL) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        days.add(reader.nextBoolean());
                    }
                    reader.endArray();
                } else if (JSON_KEY_START_DATE.equals(key)) {
                    startDate = JsonUtils.parseDate(JsonUtils.readString(reader));
                } else if (JSON_KEY_END_DATE.equals(key)) {
                    endDate = JsonUtils.parseDate(JsonUtils.readString(reader));
                } else if (JSON_KEY_START_TIME.equals(key)) {
                    startTime = JsonUtils.readString(reader);
                } else if (JSON_KEY_END_TIME.equals(key)) {
                    endTime = JsonUtils.readString(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            // Logged and swallowed; fields read before the error stay set.
            Log.e(TAG, "Json parsing exception: " + e.getMessage());
        }
    }

    @Override
    public String getJson() {
        Map<String, Object> jsonMap = new TreeMap<>();

        JSONArray daysArray = new JSONArray();
        for (Boolean day : days) {
            // Each flag is unboxed here, so the list must hold no null elements.
            daysArray.put(day.booleanValue());
        }
        jsonMap.put(JSON_KEY_DAYS, daysArray);
        jsonMap.put(JSON_KEY_START_DATE, JsonUtils.formatDate(startDate));
        jsonMap.put(JSON_KEY_END_DATE, JsonUtils.formatDate(endDate));
        jsonMap.put(JSON_KEY_START_TIME, startTime);
        jsonMap.put(JSON_KEY_END_TIME, endTime);

        JSONObject json = new JSONObject(jsonMap);

        return json.toString();
    }
}
