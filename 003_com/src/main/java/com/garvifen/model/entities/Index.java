/*
 * Realm-persistable Gson record held in StockEntity's indices list; its numbers are primitive
 * floats, so a missing key leaves 0.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Index extends RealmObject {

    @SerializedName("nc")
    public String name;

    @SerializedName("cr")
    public float price;

    @SerializedName("nch")
    public float change;

    @SerializedName("ulr")
    public float changeRate;
}
