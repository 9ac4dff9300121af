/*
 * Gson holder for nested lists of TimeTrend5 points plus one preClose value from key pc.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Description : 5日分时价格实体
 */
public class TimeTrend5Bean {

    public ArrayList<ArrayList<TimeTrend5>> items;

    @SerializedName("pc")
    public float preClose;
}
