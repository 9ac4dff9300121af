/*
 * Realm-persistable Gson record that StockEntity links through its hourTrade field; each field
 * reads the JSON key in its annotation.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class HourTrade extends RealmObject {

    @SerializedName("cr")
    public float latestPrice;
    @SerializedName("nch")
    public float change;
    @SerializedName("ulr")
    public float changeRate;
    @SerializedName("qd")
    public String time;
}
