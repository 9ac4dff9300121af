/*
 * Holds one lazily created Gson, shared by all callers and set to the "yyyy-MM-dd HH:mm:ss" date
 * pattern, and converts objects through it. It also checks whether text is a JSON array, using
 * org.json.
 */
package com.garvifen.common.util;

import org.json.JSONArray;
import org.json.JSONException;

public class GsonUtils {
    private String tag = "GsonUtils";
    private static com.google.gson.Gson gson;

    public static com.google.gson.Gson getGson() {
        // Double-checked creation: the outer check skips locking once gson is set, and the inner
        // check stops a second thread from building another instance.
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {

                    gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                }
            }
        }

        return gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            // Parse errors are printed and null is returned.
            t = getGson().fromJson(json, classOfT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static boolean isJsonArray(String json) {
        boolean isJsonArray = false;
        try {
            // True only if the text parses as a JSON array; objects and invalid text give false.
            new JSONArray(json);
            isJsonArray = true;
        } catch (JSONException e) {

        }
        return isJsonArray;
    }
}
