package com.peldevia.algalon.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps recorded events until they are sent. Events are gathered in batches, each a JSON array
 * stored under its own key in the preferences file "algalon_events". save adds to the open batch
 * and returns its size; load hands out the oldest batch (closing it if it is the open one, so new
 * events start a new batch); remove drops a batch once it was sent.
 */
public class EventStore {
    private static final String PREFS = "algalon_events";
    private static final String KEY_PREFIX = "batch_";
    private static SharedPreferences prefs;
    private static String openKey;

    public static synchronized void init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns how many events the open batch holds with this one, or 0 when it could not be kept.
     */
    public static synchronized int save(JSONObject event) {
        if (prefs == null || event == null) {
            return 0;
        }
        try {
            if (openKey == null) {
                // Zero-padded, so the keys sort in the order the batches were opened.
                openKey = KEY_PREFIX + String.format("%019d", System.currentTimeMillis()) + "_" + prefs.getAll().size();
            }
            JSONArray batch = new JSONArray(prefs.getString(openKey, "[]"));
            batch.put(event);
            prefs.edit().putString(openKey, batch.toString()).commit();
            return batch.length();
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * The oldest batch as {key, JSON array of events}, or null when nothing is stored.
     */
    public static synchronized String[] load() {
        if (prefs == null) {
            return null;
        }
        TreeMap<String, Object> batches = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_PREFIX)) {
                batches.put(entry.getKey(), entry.getValue());
            }
        }
        if (batches.isEmpty()) {
            return null;
        }
        Map.Entry<String, Object> oldest = batches.firstEntry();
        if (oldest.getKey().equals(openKey)) {
            openKey = null;
        }
        return new String[]{oldest.getKey(), String.valueOf(oldest.getValue())};
    }

    public static synchronized void remove(String key) {
        if (prefs != null && key != null) {
            prefs.edit().remove(key).commit();
        }
    }
}
