/*
 * Holds one lazily built Gson shared by the app, and wraps JSON parsing so that failures return
 * null instead of throwing.
 */
package com.garvifen.model.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {

    private static Gson gson;

    /**
     * The first call builds the instance under a class lock, with dates formatted as "yyyy-MM-dd
     * HH:mm:ss". Later calls reuse that instance.
     */
    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new GsonBuilder().h().f().setDateFormat("yyyy-MM-dd HH:mm:ss").j();
                }
            }
        }
        return gson;
    }

    private String TAG = getClass().getSimpleName();

    /**
     * Any parsing exception is printed and swallowed, so callers must treat a null result as
     * failure.
     */
    public static <T> T getBean(String json, Class<T> clz) {
        T t = null;
        try {
            t = getGson().fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Works like the Class overload but takes a full generic Type, such as a parameterized list
     * type.
     */
    public static <T> T getBean(String json, Type typeOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
