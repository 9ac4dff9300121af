/*
 * Loads bundled JSON from the app's assets and turns the province list into model objects.
 * readAsset returns an asset's text as one string, and parseProvinces hands such a string to Gson
 * with a generic list type; the two file-name constants name assets a caller can pass to
 * readAsset.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.garvifen.mobile.common.download.StreamCloser;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AddressDataLoader {

    public static final String ADDRESS_DICT_FILE = "addressDict.json";
    public static final String PROVINCES_FILE = "provincesForFund.json";

    /**
     * 从asset下读取文本数据，出错时返回空串
     */
    public static String readAsset(Context context, String fileName) {
        // Lines are appended without their line breaks, so the result is the file joined into one
        // line; JSON still parses because whitespace between tokens is optional.
        StringBuffer str = new StringBuffer();
        AssetManager am = context.getAssets();

        BufferedReader reader = null;
        try {
            InputStream is = am.open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;

            while ((line = reader.readLine()) != null) {
                str.append(line);
            }

        }catch (IOException ex) {
            ex.printStackTrace();
            // An unreadable or missing asset yields "" rather than null, and the finally block
            // still closes the reader.
            return "";
        } finally {
            StreamCloser.closeQuietly(reader);
        }

        return str.toString();
    }

    /**
     * 解析省份数据
     */
    public static List<DMInsuranceAddressProvince> parseProvinces(String str, Context context) {
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // DMInsuranceAddressProvince objects instead of generic maps.
        java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<List<DMInsuranceAddressProvince>>() {}.getType();
        return gson.fromJson(str, listType);
    }

}
