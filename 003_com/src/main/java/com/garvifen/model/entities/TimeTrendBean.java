/*
 * Gson holder whose items are rows of raw Double values, plus a preClose float from pc.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Description : 分时价格实体
 */
public class TimeTrendBean {

    public ArrayList<ArrayList<Double>> items;

    @SerializedName("pc")
    public float preClose;
}
