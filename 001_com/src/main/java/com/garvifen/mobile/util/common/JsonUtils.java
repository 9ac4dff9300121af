/*
 * Holds one lazily built Gson and wraps it, together with org.json, in static helpers. Most
 * helpers catch parse errors, print the stack trace and return a fallback (null, an empty string,
 * 0, -1, false or an empty list) instead of throwing. listFromJson splits an array with org.json,
 * then maps each element's text through fromJson.
 */
package com.garvifen.mobile.util.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private String tag = "GsonUtils";

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (JsonUtils.class) {
                if (gson == null) {
                    // Shared by all helpers: HTML characters such as < are not escaped, output is
                    // pretty-printed across lines, and Date fields use yyyy-MM-dd HH:mm:ss when
                    // both writing and reading.
                    gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                }
            }
        }

        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {
            // Returns null when the text is malformed or does not fit clazz; Gson also returns
            // null for null or empty input.
            t = getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T fromJsonType(String json, Type type) {
        T t = null;
        try {
            // This is an unchecked cast: T must match type, for example as built with a Gson
            // TypeToken, or a ClassCastException appears later at the call site.
            t = (T)getGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getString3(String json, String sign) {
        // A missing key or bad JSON gives "" here, 0 from getDouble2, -1 from getInt2 and false
        // from getBoolean2, so those values cannot be told apart from a failure.
        String res = "";
        try {
            JSONObject obj = new JSONObject(json);
            res = obj.getString(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static double getDouble2(String json, String sign) {
        double res = 0;
        try {
            JSONObject obj = new JSONObject(json);
            res = obj.getDouble(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static int getInt2(String json, String sign) {
        int res = -1;
        try {
            JSONObject obj = new JSONObject(json);
            res = obj.getInt(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean getBoolean2(String json, String sign) {
        boolean res = false;
        try {
            JSONObject obj = new JSONObject(json);
            res = obj.getBoolean(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static <T> List<T> listFromJson(String json, Class<T> clazz) {
        List<T> entItems = new ArrayList<T>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                // An element that cannot be mapped comes back null and is skipped, so the list can
                // be shorter than the array.
                T t = fromJson(arr.getString(i), clazz);
                if (t != null) {
                    entItems.add(t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entItems;
    }

    public static List<String> parseStringList(String json) {
        List<String> strings = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }

    public static JSONArray toJsonArray(String jsonstr) {
        // Returns null, not an empty array, when jsonstr does not parse as an array.
        JSONArray array = null;
        try {
            array = new JSONArray(jsonstr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public static Object getArrayItem(JSONArray json_array, int position) {
        Object object = null;
        try {
            // Returns null for an out-of-range position. Only JSONException is caught, so a null
            // array throws.
            object = json_array.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static boolean isValidJsonArray(String str) {
        try {
            new JSONArray(str);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

}
