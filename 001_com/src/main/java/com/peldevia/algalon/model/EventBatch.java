package com.peldevia.algalon.model;

import com.peldevia.algalon.AlgalonSdk;
import com.peldevia.algalon.AppContext;
import com.peldevia.algalon.util.DeviceIdHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次上报的数据
 */
public class EventBatch {
    /**
     * toString sends this as {"deviceInfo": {...}, "events": [...]}.
     */
    private DeviceInfo2 deviceInfo;
    private JSONArray events;

    private EventBatch(JSONArray events) {
        this.events = events;
        // This shares the global DeviceInfo2 instead of copying it, so the setDeviceId below
        // changes it for every later batch.
        deviceInfo = AlgalonSdk.deviceInfo;
        deviceInfo.setDeviceId(DeviceIdHelper.getDeviceId(AppContext.getApplication()));
    }

    private EventBatch(DeviceInfo2 deviceInfo, JSONArray events) {
        this.deviceInfo = deviceInfo;
        this.events = events;
    }

    /**
     * Returns null when data does not parse as a JSON array.
     */
    public static EventBatch fromJson(String data) {
        EventBatch batch = null;
        try {
            batch = new EventBatch(new JSONArray(data));
        } catch (JSONException e) {

        }
        return batch;
    }

    @Override
    public String toString() {
        JSONObject root = new JSONObject();
        try {
            root.put("deviceInfo", deviceInfo.toJson());
            root.put("events", events);
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws.
        return null;
    }
}
