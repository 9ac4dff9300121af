/*
 * Builds the JSON request bodies used for stock lookups with fastjson. Two shapes occur: "ses", an
 * array of objects holding s (symbol), mk (market) and sty (stock type); and "s", an array of bare
 * symbol strings.
 */
package com.garvifen.phoenix.prefs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvifen.domain.model.OptionalBean;

import java.util.List;

public class OptionalJson {
    public static String buildOptionalJson(List<OptionalBean> list) {
        //        {"ses": [
//        {
//            "s": "SPX",
//                "mk": "US",
//                "sty": 106
//        },
//        {
//            "s": "DJI",
//                "mk": "US",
//                "sty": 106
//        }
//
//        ]}
        JSONObject symbol = new JSONObject();
        JSONArray
                array = new JSONArray();
        // A null list throws a NullPointerException here. An empty list still yields a "ses" key
        // holding an empty array.
        if (list.size()>0){
            // Each bean becomes one object, in list order.
            for (OptionalBean bean : list) {
                JSONObject data = new JSONObject();
                data.put("s", bean.getSymbol());
                data.put("mk", bean.getMarket());
                data.put("sty", bean.getStocktype());
                array.add(data);
            }
            symbol.put("ses", array);
            return symbol.toJSONString();
        }else {
            symbol.put("ses", array);
            return symbol.toString();
        }

    }

    /**
     * Wraps one symbol in an array, so "SPX" gives {"s":["SPX"]}.
     */
    public static String buildSymbolJson(String symbol) {
        JSONObject targetSymbol = new JSONObject();
        JSONArray
                array = new JSONArray();
        array.add(symbol);
        targetSymbol.put("s", array);
        return targetSymbol.toJSONString();
    }

    /**
     * Builds a "ses" array holding exactly one object with the keys s, mk and sty. For example,
     * ("SPX", "US", 106) gives those three values.
     */
    public static String buildSessionJson(String symbol, String marketName, int stockType) {
        JSONObject symbolss = new JSONObject();
        JSONArray
                array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("s", symbol);
        object.put("mk", marketName);
        object.put("sty", stockType);
        array.add(object);
        symbolss.put("ses", array);
        return symbolss.toJSONString();
    }

    /**
     * Collects only the symbols. Because "s" is put inside the loop, an empty list returns {} with
     * no "s" key at all.
     */
    public static String buildSymbolListJson(List<OptionalBean> list) {
        JSONObject symbolsss = new JSONObject();
        JSONArray
                symbols = new JSONArray();
        for (OptionalBean bean : list) {
            symbols.add(bean.getSymbol());
            // The same array is stored again on each pass, so the final value holds every symbol.
            symbolsss.put("s", symbols);
        }
        return symbolsss.toJSONString();
    }
}
