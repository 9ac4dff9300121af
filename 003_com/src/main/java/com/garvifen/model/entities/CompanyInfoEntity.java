/*
 * Gson data holder; each public field is filled from the JSON key named in its annotation.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

public class CompanyInfoEntity {



    @SerializedName("wb")
    public String wb;

    @SerializedName("nc")
    public String name;

    @SerializedName("addr")
    public String address;

    @SerializedName("intr")
    public String intro;

}
